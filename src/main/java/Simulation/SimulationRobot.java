/*
 * Concrete creature used by the simulation, always tagged CREATURE. The three constructors differ
 * only in where the starting position comes from. Every override below delegates straight to
 * SimulationCreature, so leaflet counting and sensor handling behave exactly as in the base class.
 */
package Simulation;

import java.util.Vector;

import ws3dproxy.model.Creature;
import ws3dproxy.model.Leaflet;
import ws3dproxy.model.WorldPoint;

public class SimulationRobot extends SimulationCreature {

    /**
     * Uses a WorldPoint built by its no-argument constructor as the position.
     */
    public SimulationRobot(){
        super(StakeholderType.CREATURE, new WorldPoint());        
    }

    public SimulationRobot(WorldPoint _position){
        super(StakeholderType.CREATURE, _position);
    }

    /**
     * Copies only the creature's current position; sensors and leaflets are added afterwards by
     * the caller, and a null creature throws NullPointerException on getPosition.
     */
    public SimulationRobot(Creature creature) {
        super(StakeholderType.CREATURE, creature.getPosition());        
    }

    /**
     * Adds no behavior of its own, so changes to how leaflet totals are computed belong in
     * SimulationCreature.
     */
    @Override
    public void SetLeafletList( Vector<Leaflet> vector )
    {
    	super.SetLeafletList( vector );
    }
    
    @Override
    public int GetColorRED()
    {
    	return super.GetColorRED();
    }
    @Override
    public int GetColorGREEN()
    {
    	return super.GetColorGREEN();
    }
    @Override
    public int GetColorBLUE()
    {
    	return super.GetColorBLUE();
    }
    @Override
    public int GetColorYELLOW()
    {
    	return super.GetColorYELLOW();
    }
    @Override
    public int GetColorMAGENTA()
    {
    	return super.GetColorMAGENTA();
    }
    @Override
    public int GetColorWHITE()
    {
    	return super.GetColorWHITE();
    }
    @Override
    public int GetCollectedRED()
    {
    	return super.GetCollectedRED();
    }
    @Override
    public int GetCollectedGREEN()
    {
    	return super.GetCollectedGREEN();
    }
    @Override
    public int GetCollectedBLUE()
    {
    	return super.GetCollectedBLUE();
    }
    @Override
    public int GetCollectedYELLOW()
    {
    	return super.GetCollectedYELLOW();
    }
    @Override
    public int GetCollectedMAGENTA()
    {
    	return super.GetCollectedMAGENTA();
    }
    @Override
    public int GetCollectedWHITE()
    {
    	return super.GetCollectedWHITE();
    }
}
