/*
 * Subclasses add only getSensorType; being enabled is derived from the stored readings rather than
 * kept as a separate flag.
 */
package Simulation;

/**
 * Base of the creature's sensors: it holds the last readings of type T.
 */
public abstract class SimulationSensor<T> implements ISimulationSensor {

    /**
     * Null until the first setSensorReadings; setting null again turns the sensor back to
     * disabled.
     */
    private T sensorReadings;

    /**
     * A sensor is enabled once it holds readings: until then it has nothing to report.
     */
    public boolean isSensorEnabled(){
        return sensorReadings != null;
    }

    public T getSensorReadings() {
        return sensorReadings;
    }

    public void setSensorReadings(T _sensorReadings) {
        this.sensorReadings = _sensorReadings;
    }
}
