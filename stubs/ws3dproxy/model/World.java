// Stand-in for the world server's client library: the arena and its things, in this process.
package ws3dproxy.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ws3dproxy.CommandExecException;

public class World {

    static final String[] COLORS = {"Red", "Green", "Blue", "Yellow", "Magenta", "White"};
    static final double WIDTH = 800;
    static final double HEIGHT = 600;

    // One seed, so a run repeats
    final Random random = new Random(7);
    int creatures;
    private int names;
    private final List<Thing> things = new ArrayList<Thing>();

    /**
     * Scatters, n times over, three jewels of each colour and four pieces of food: as many
     * jewels of a colour as the creature's three leaflets can ask.
     */
    public void grow(int n) {
        for (int i = 0; i < n; i++) {
            for (String color : COLORS) {
                for (int j = 0; j < 3; j++) {
                    scatter("Jewel", 3, color);
                }
            }
            for (int j = 0; j < 4; j++) {
                scatter("Food", 21 + random.nextInt(2), null);
            }
        }
    }

    private void scatter(String kind, int category, String color) {
        double x = random.nextDouble() * WIDTH;
        double y = random.nextDouble() * HEIGHT;
        things.add(new Thing(newName(kind), category, color, x, y, x, y));
    }

    public String newName(String kind) {
        return kind + "_" + names++;
    }

    public List<Thing> getThings() {
        return things;
    }

    public Creature getCreature(String id) throws CommandExecException {
        for (Thing thing : things) {
            if (thing instanceof Creature && ((Creature) thing).getId().equals(id)) {
                return (Creature) thing;
            }
        }
        throw new CommandExecException("There is no creature " + id);
    }
}
