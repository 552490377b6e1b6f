/*
 * The two sensor kinds; SoarBridge writes a different input-link branch for each.
 */
package Simulation;

/**
 * The kinds of sensor a creature has.
 */
public enum SensorType {
    VISUAL, FUEL
}
