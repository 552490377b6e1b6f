/*
 * Tests SimulationRobot's sensor registry and leaflet totals, and the category tables of
 * SimulationItem and SimulationCreature. Leaflets come from anonymous subclasses with fixed
 * counts, so totals can be checked whatever colours the constructor picks.
 */
package Simulation;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

import org.junit.Test;

import ws3dproxy.model.Leaflet;

public class SimulationCreatureTest {

    /**
     * A leaflet asking the given numbers of Red and Blue, with the given numbers collected.
     */
    private static Leaflet leaflet(final int red, final int blue, final int collectedRed) {
        // The overrides replace both counts, so only Red, Blue and collected Red can be non-zero.
        return new Leaflet(new Random()) {
            public Integer getTotalNumberOfType(String color) {
                return color.equals("Red") ? red : color.equals("Blue") ? blue : 0;
            }
            public Integer getCollectedNumberOfType(String color) {
                return color.equals("Red") ? collectedRed : 0;
            }
        };
    }

    @Test
    public void sensorRegistry() {
        SimulationRobot robot = new SimulationRobot();
        // Before anything is added both lists are null rather than empty, while the enabled count
        // is 0.
        assertNull(robot.getSensorsAvailable());
        assertNull(robot.getSensorsEnabled());
        assertEquals(Integer.valueOf(0), robot.getCountSensorsEnabled());

        FuelSensor fuel = new FuelSensor();
        VisualSensor first = new VisualSensor();
        VisualSensor second = new VisualSensor();
        // Three sensors of two types: the count of 2 and the assertSame below expect the second
        // VisualSensor to take the first one's place.
        robot.addSensorsAvailable(fuel);
        robot.addSensorsAvailable(first);
        robot.addSensorsAvailable(second);
        // Registered but holding no readings: none is enabled
        assertEquals(Arrays.asList(SensorType.VISUAL, SensorType.FUEL), robot.getSensorsAvailable());
        assertEquals(Integer.valueOf(2), robot.getCountSensorsAvailable());
        assertTrue(robot.getSensorsEnabled().isEmpty());
        assertSame(second, robot.getSensorHandler(SensorType.VISUAL));

        // Any readings object, even one holding 0 fuel, is enough to enable the sensor.
        fuel.setSensorReadings(new FuelSensorReadings());
        assertEquals(Arrays.asList(SensorType.FUEL), robot.getSensorsEnabled());
        assertEquals(Integer.valueOf(1), robot.getCountSensorsEnabled());
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullSensorIsRefused() {
        // Null must be refused with IllegalArgumentException rather than stored.
        new SimulationRobot().addSensorsAvailable(null);
    }

    @Test
    public void leafletTotals() {
        SimulationRobot robot = new SimulationRobot();
        // Red asks 2 and 1 with 1 and 1 collected; Blue asks 0 and -3.
        Vector<Leaflet> leaflets = new Vector<Leaflet>(Arrays.asList(leaflet(2, 0, 1), leaflet(1, -3, 1)));
        robot.SetLeafletList(leaflets);
        // Setting the same list twice checks that totals are recomputed, not accumulated:
        // accumulating would give red 6 and collected 4.
        robot.SetLeafletList(leaflets);
        assertEquals(3, robot.GetColorRED());
        assertEquals(2, robot.GetCollectedRED());
        // Blue's totals 0 and -3 must give 0, not -3, so a negative total may not lower the
        // result.
        assertEquals(0, robot.GetColorBLUE());
        assertEquals(0, robot.GetColorWHITE());
    }

    @Test
    public void categoryMappings() {
        // Items: 3 is JEWEL, 1 BRICK, and 2, 21 and 22 all FOOD; 0 is no item.
        assertEquals(SimulationItem.ItemType.JEWEL, SimulationItem.getItemTypeFromThingCategory(3));
        assertEquals(SimulationItem.ItemType.BRICK, SimulationItem.getItemTypeFromThingCategory(1));
        assertEquals(SimulationItem.ItemType.FOOD, SimulationItem.getItemTypeFromThingCategory(2));
        assertEquals(SimulationItem.ItemType.FOOD, SimulationItem.getItemTypeFromThingCategory(21));
        assertEquals(SimulationItem.ItemType.FOOD, SimulationItem.getItemTypeFromThingCategory(22));
        assertNull(SimulationItem.getItemTypeFromThingCategory(0));
        // The creature table runs the other way: 0 is CREATURE and 3 maps to nothing.
        assertEquals(SimulationCreature.StakeholderType.CREATURE, SimulationCreature.getPrimaryTypeFromThingCategory(0));
        assertNull(SimulationCreature.getPrimaryTypeFromThingCategory(3));
    }
}
