/*
 * Models a simulated agent: where it is, what kind of stakeholder it is, which sensors it carries,
 * and how many jewels of each color its leaflets require and have collected. Sensors go into a map
 * keyed by their own SensorType, so each type holds at most one sensor. They can then be listed,
 * counted, or looked up by type, and optionally filtered by their enabled flag. SetLeafletList
 * must be called before the twelve color counters mean anything. It zeroes them and then sums them
 * from the given leaflets. The counters are a snapshot and stay fixed until SetLeafletList runs
 * again.
 */
package Simulation;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ws3dproxy.model.Leaflet;
import ws3dproxy.model.WorldPoint;

public abstract class SimulationCreature {    

    /**
     * Has a single constant, and getPrimaryTypeFromThingCategory is the only mapping into it.
     */
    public enum StakeholderType {
        CREATURE
    }

    private StakeholderType entityType;
    private WorldPoint position;
    /**
     * EnumMap iterates in the enum's declaration order, so the lists built by getSensorsAvailable
     * and getSensorsEnabled come out in that order regardless of insertion order.
     */
    private EnumMap<SensorType,ISimulationSensor> sensorHandler = new EnumMap<SensorType,ISimulationSensor>(SensorType.class);

    /**
     * Null until SetLeafletList; only SetColors reads it.
     */
    private Vector<Leaflet> leafletList;
    /**
     * Number of jewels of each color required, summed over every leaflet; the collected fields
     * below hold the matching counts already gathered.
     */
    private int colorRED;
    private int colorGREEN;
    private int colorBLUE;
    private int colorYELLOW;
    private int colorMAGENTA;
    private int colorWHITE;

    private int collectedRED;
    private int collectedGREEN;
    private int collectedBLUE;
    private int collectedYELLOW;
    private int collectedMAGENTA;
    private int collectedWHITE;

    /**
     * Stores the given point reference as is; the sensor map starts empty and the color counters
     * at 0.
     */
    public SimulationCreature(StakeholderType _entityType, WorldPoint point){
        this.entityType = _entityType;
        this.position = point;
    }

    public StakeholderType getEntityType() {
        return entityType;
    }

    public void setStakeholderType(StakeholderType entityType) {
        this.entityType = entityType;
    }

    public WorldPoint getPosition() {
        return position;
    }

    public void setPosition(WorldPoint _position) {
        this.position = _position;
    }

    /**
     * The sensor's own getSensorType picks its slot, so adding a second sensor of the same type
     * replaces the first; null is rejected.
     */
    public void addSensorsAvailable(ISimulationSensor sensorHandlerClass){
        if(sensorHandlerClass != null){
            sensorHandler.put(sensorHandlerClass.getSensorType(), sensorHandlerClass);
        } else {
            throw new IllegalArgumentException("Sensor Handler Class can not be null");
        }

    }

    /**
     *
     * @return the registered sensor types, or null if there are none
     */
    public List<SensorType> getSensorsAvailable(){
        List<SensorType> sensorTypeList = null;
        if(sensorHandler.size() > 0){
            sensorTypeList = new ArrayList<SensorType>();
            for (Map.Entry<SensorType, ISimulationSensor> entry : sensorHandler.entrySet()){
               sensorTypeList.add(entry.getKey());
            }
        }
        return sensorTypeList;
    }

    public Integer getCountSensorsAvailable(){
        return sensorHandler.size();
    }

    /**
     *
     * @return the enabled sensor types, or null if no sensor is registered
     */
    public List<SensorType> getSensorsEnabled(){
        // Only sensors whose isSensorEnabled is true are listed, so the result can be an empty
        // list when sensors exist but none are enabled.
        List<SensorType> sensorTypeList = null;
        if(sensorHandler.size() > 0){
            sensorTypeList = new ArrayList<SensorType>();
            for (Map.Entry<SensorType, ISimulationSensor> entry : sensorHandler.entrySet()){
                if(entry.getValue().isSensorEnabled()){
                    sensorTypeList.add(entry.getKey());
                }
            }
        }        
        return sensorTypeList;
    }

    public Integer getCountSensorsEnabled(){
        // Unlike getSensorsEnabled, this returns 0 rather than null when no sensor is registered.
        Integer count = 0;
        if(sensorHandler.size() > 0){
            for (Map.Entry<SensorType, ISimulationSensor> entry : sensorHandler.entrySet()){
                if(entry.getValue().isSensorEnabled()){
                    count++;
                }
            }
        }        
        return count;
    }

    /**
     * Returns null when no sensor of that type was added, as EnumMap.get does for an absent key.
     */
    public ISimulationSensor getSensorHandler(SensorType sensorType){        
        return sensorHandler.get(sensorType);
    }



    /**
     * Only category 0 maps to CREATURE; every other value falls through the switch and yields
     * null.
     */
    public static StakeholderType getPrimaryTypeFromThingCategory(int categoryType){

        StakeholderType entityValue = null;

        switch(categoryType){
            case 0:
                {entityValue=StakeholderType.CREATURE;} break;
        }

        return entityValue;
    }
    
    /**
     * Zeroing before summing makes repeated calls with the same leaflets give the same totals
     * instead of accumulating; a null vector makes SetColors throw NullPointerException when it
     * asks for the iterator.
     */
    public void SetLeafletList( Vector<Leaflet> vector )
    {
    	leafletList = vector;
    	colorRED = 0;
    	colorGREEN = 0;
    	colorBLUE = 0;
    	colorYELLOW = 0;
    	colorMAGENTA = 0;
    	colorWHITE = 0;
    	collectedRED = 0;
    	collectedGREEN = 0;
    	collectedBLUE = 0;
    	collectedYELLOW = 0;
    	collectedMAGENTA = 0;
    	collectedWHITE = 0;
    	SetColors();
    }
    
    // Sums the required and collected jewel counts per color over all leaflets
    private void SetColors()
    {
    	// For each leaflet and each of the six color names, the required and collected counts are
    	// added separately; for example, leaflets needing 2 and 1 Red with 1 Red collected give
    	// colorRED 3 and collectedRED 1.
    	Iterator<Leaflet> iter = leafletList.iterator();
    	while (iter.hasNext())
    	{
    		Leaflet leaflet = iter.next();
			Integer number = leaflet.getTotalNumberOfType( "Red" );
			// Zero or negative counts are skipped, so a totals entry can only grow.
			if ( number.intValue()> 0)
				colorRED += number.intValue();
			Integer collected = leaflet.getCollectedNumberOfType( "Red" );
			if ( collected.intValue()> 0)
				collectedRED += collected.intValue();
			number = leaflet.getTotalNumberOfType( "Green" );
			if ( number.intValue()> 0)
				colorGREEN += number.intValue();
			collected = leaflet.getCollectedNumberOfType( "Green" );
			if ( collected.intValue()> 0)
				collectedGREEN += collected.intValue();
			number = leaflet.getTotalNumberOfType( "Blue" );
			if ( number.intValue()> 0)
				colorBLUE += number.intValue();
			collected = leaflet.getCollectedNumberOfType( "Blue" );
			if ( collected.intValue()> 0)
				collectedBLUE += collected.intValue();
			number = leaflet.getTotalNumberOfType( "Yellow" );
			if ( number.intValue()> 0)
				colorYELLOW += number.intValue();
			collected = leaflet.getCollectedNumberOfType( "Yellow" );
			if ( collected.intValue()> 0)
				collectedYELLOW += collected.intValue();
			number = leaflet.getTotalNumberOfType( "Magenta" );
			if ( number.intValue()> 0)
				colorMAGENTA += number.intValue();
			collected = leaflet.getCollectedNumberOfType( "Magenta" );
			if ( collected.intValue()> 0)
				collectedMAGENTA += collected.intValue();
			number = leaflet.getTotalNumberOfType( "White" );
			if ( number.intValue()> 0)
				colorWHITE += number.intValue();
			collected = leaflet.getCollectedNumberOfType( "White" );
			if ( collected.intValue()> 0)
				collectedWHITE += collected.intValue();
    	}
    }
    
    /**
     * These getters return the totals from the last SetLeafletList call, or 0 if it was never
     * called.
     */
    public int GetColorRED()
    {
    	return colorRED;
    }
    public int GetColorGREEN()
    {
    	return colorGREEN;
    }
    public int GetColorBLUE()
    {
    	return colorBLUE;
    }
    public int GetColorYELLOW()
    {
    	return colorYELLOW;
    }
    public int GetColorMAGENTA()
    {
    	return colorMAGENTA;
    }
    public int GetColorWHITE()
    {
    	return colorWHITE;
    }
    public int GetCollectedRED()
    {
    	return collectedRED;
    }
    public int GetCollectedGREEN()
    {
    	return collectedGREEN;
    }
    public int GetCollectedBLUE()
    {
    	return collectedBLUE;
    }
    public int GetCollectedYELLOW()
    {
    	return collectedYELLOW;
    }
    public int GetCollectedMAGENTA()
    {
    	return collectedMAGENTA;
    }
    public int GetCollectedWHITE()
    {
    	return collectedWHITE;
    }


}
