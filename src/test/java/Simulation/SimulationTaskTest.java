/*
 * End-to-end tests of SimulationTask with the JSoar agent and the ws3dproxy world, plus its
 * failure cases and NativeUtils extraction. Each test gets a fresh TemporaryFolder, so extracted
 * files never carry over between tests.
 */
package Simulation;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import SoarBridge.NativeUtils;
import SoarBridge.SoarBridgeException;
import ws3dproxy.model.Leaflet;
import ws3dproxy.model.Thing;
import ws3dproxy.model.WorldPoint;

public class SimulationTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * True only when every leaflet holds at least its total of each of the six colours; with no
     * leaflets it is true at once.
     */
    private static boolean leafletsFilled(SimulationTask task) {
        for (Leaflet leaflet : task.c.getLeaflets()) {
            for (String color : new String[] {"Red", "Green", "Blue", "Yellow", "Magenta", "White"}) {
                if (leaflet.getCollectedNumberOfType(color) < leaflet.getTotalNumberOfType(color)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void creatureCollectsEatsAndDelivers() throws Exception {
        // Must come first, as loadFileFromJar copies into whatever folder is set at that moment.
        NativeUtils.setLibraryPath(folder.getRoot().getPath());
        // Extracted to a real file because SoarBridge sources the rules by path.
        File rules = NativeUtils.loadFileFromJar("/soar-rules.soar");
        SimulationTask task = new SimulationTask();
        task.initializeEnviroment(false);
        task.initializeCreatureAndSOAR(rules.getPath(), false, "", 12121);
        WorldPoint start = task.c.getPosition();

        boolean ate = false;
        // Stops after 3000 cycles or as soon as every leaflet is filled; the last assert fails if
        // the cap came first.
        for (int cycle = 0; cycle < 3000 && !leafletsFilled(task); cycle++) {
            double fuel = task.c.getFuel();
            task.runSimulation();
            // Fuel rising across one cycle is taken as proof the creature ate.
            ate |= task.c.getFuel() > fuel;
        }
        // Passes only if x moved by more than 1 from the start.
        assertNotEquals(start.getX(), task.c.getPosition().getX(), 1);
        assertTrue(ate);
        assertTrue(leafletsFilled(task));

        // Delivery stops the creature
        for (int cycle = 0; cycle < 5; cycle++) {
            task.runSimulation();
        }
        // Taken after five cycles for the delivery to go through; with delta 0, any movement
        // during the next 20 cycles fails the test.
        WorldPoint end = task.c.getPosition();
        for (int cycle = 0; cycle < 20; cycle++) {
            task.runSimulation();
        }
        assertEquals(end.getX(), task.c.getPosition().getX(), 0);
        assertEquals(end.getY(), task.c.getPosition().getY(), 0);
    }

    @Test(expected = NullPointerException.class)
    public void runBeforeInitialisationThrows() throws Exception {
        // Running before either initialise call must fail with NullPointerException.
        new SimulationTask().runSimulation();
    }

    @Test(expected = SoarBridgeException.class)
    public void missingRulesFileThrows() throws Exception {
        // A rules file that does not exist must surface as SoarBridgeException, the wrapper
        // SoarBridge puts around the sourcing error.
        new SimulationTask().initializeCreatureAndSOAR(new File(folder.getRoot(), "missing.soar").getPath(), false, "", 12121);
    }

    @Test
    public void wallsOnlyWhenAsked() throws Exception {
        SimulationTask task = new SimulationTask();
        task.initializeEnviroment(false);
        // false must leave the world empty.
        assertTrue(task.proxy.getWorld().getThings().isEmpty());
        task.initializeEnviroment(true);
        // Exactly four things after the true call, which also shows the earlier false call added
        // none.
        assertEquals(4, task.proxy.getWorld().getThings().size());
        for (Thing thing : task.proxy.getWorld().getThings()) {
            assertEquals(SimulationItem.ItemType.BRICK, SimulationItem.getItemTypeFromThingCategory(thing.getCategory()));
        }
    }

    @Test
    public void loadFileFromJarExtractsResources() throws Exception {
        NativeUtils.setLibraryPath(folder.getRoot().getPath());
        // Only the file name is kept, so the copy lands directly in the temporary folder.
        File file = NativeUtils.loadFileFromJar("/log4j.properties");
        assertEquals(new File(folder.getRoot(), "log4j.properties"), file);
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("log4j.rootLogger"));
        try {
            // The test expects this resource to be absent: it must throw FileNotFoundException and
            // leave no file behind.
            NativeUtils.loadFileFromJar("/linux64/libSoar.so");
            fail();
        } catch (FileNotFoundException e) {
            assertFalse(new File(folder.getRoot(), "libSoar.so").exists());
        }
    }
}
