/*
 * Binds the generic sensor base to List<Thing> and the VISUAL type; SoarBridge casts to it when it
 * sees that type.
 */
package Simulation;

import java.util.List;

import ws3dproxy.model.Thing;

/**
 * The creature's vision: its readings are the things it sees.
 */
public class VisualSensor extends SimulationSensor<List<Thing>> {

    public SensorType getSensorType(){
        return SensorType.VISUAL;
    }
}
