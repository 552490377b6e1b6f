/*
 * Mutable holder of one fuel value; a new instance reads 0.0 until setCurrentFuel is called.
 */
package Simulation;

public class FuelSensorReadings {

    private double currentFuel;

    public double getCurrentFuel() {
        return currentFuel;
    }

    public void setCurrentFuel(double _currentFuel) {
        this.currentFuel = _currentFuel;
    }
}
