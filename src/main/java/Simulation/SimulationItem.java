/*
 * Maps a numeric thing category to an item kind: 3 to JEWEL, 1 to BRICK, and 2, 21 and 22 to FOOD;
 * any other category yields null.
 */
package Simulation;

public class SimulationItem {

    public enum ItemType {
        JEWEL, BRICK, FOOD
    }

    public static ItemType getItemTypeFromThingCategory(int categoryType){

        ItemType itemType = null;
        
        switch(categoryType){
            case 3:
                {itemType=ItemType.JEWEL;} break;
            case 1:
                {itemType=ItemType.BRICK;} break;
            case 2:
            case 21:
            case 22:
                {itemType=ItemType.FOOD;} break;
        }

        return itemType;
    }
}
