/*
 * Contract shared by every sensor: which kind it is and whether it is enabled.
 */
package Simulation;

public interface ISimulationSensor {

    public SensorType getSensorType();

    public boolean isSensorEnabled();
}
