/*
 * Fuel sensor: holds FuelSensorReadings and reports itself as SensorType.FUEL.
 */
package Simulation;

public class FuelSensor extends SimulationSensor<FuelSensorReadings> {

    public SensorType getSensorType(){
        return SensorType.FUEL;
    }
}
