/*
 * Each cycle, a caller first replaces the agent's input with the creature's state through
 * setupStakeholder, then runs the agent with runSimulation, then collects output-link commands
 * with getReceivedCommands. The constructor must finish first, because it sources the rules and
 * attaches inputLink, the adapter setupStakeholder later swaps memories into. Every method that
 * touches the kernel does so through call, so kernel access stays on the agent's thread and every
 * failure surfaces as SoarBridgeException.
 */
package SoarBridge;

import Simulation.FuelSensor;
import Simulation.SensorType;
import Simulation.SimulationCreature;
import Simulation.SimulationItem;
import Simulation.VisualSensor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.jsoar.kernel.RunType;
import org.jsoar.kernel.io.InputWmes;
import org.jsoar.kernel.io.quick.DefaultQMemory;
import org.jsoar.kernel.io.quick.QMemory;
import org.jsoar.kernel.io.quick.SoarQMemoryAdapter;
import org.jsoar.kernel.memory.Wme;
import org.jsoar.kernel.memory.Wmes;
import org.jsoar.kernel.symbols.Identifier;
import org.jsoar.kernel.symbols.Symbol;
import org.jsoar.kernel.symbols.Symbols;
import org.jsoar.runtime.ThreadedAgent;

import ws3dproxy.model.Thing;
import ws3dproxy.model.WorldPoint;

/**
 * Joins the simulation to a JSoar agent: writes the creature's state to the input-link, runs the
 * agent and reads the commands on its output-link. All work on the agent runs on its own thread.
 */
public class SoarBridge {

    Logger logger = Logger.getLogger(SoarBridge.class.getName());
    /**
     * Created once in the constructor and never replaced.
     */
    private ThreadedAgent agent;
    /**
     * Mirrors a QMemory onto the input-link; setupStakeholder swaps its source each cycle instead
     * of editing WMEs one by one.
     */
    private SoarQMemoryAdapter inputLink;

    /**
     * JSoar's debugger runs in this process, so debuggerPath and debuggerPort have no use here.
     */
    public SoarBridge(String agentName, File rulesFile, Boolean runDebugger, String debuggerPath, Integer debuggerPort) throws SoarBridgeException {
        // Only creation happens on the caller's thread; sourcing and attaching run on the agent
        // thread through call.
        agent = ThreadedAgent.create(agentName);
        // A missing or unreadable rules file fails inside this job, and call turns that into
        // SoarBridgeException, which missingRulesFileThrows expects.
        inputLink = call(() -> {
            agent.getInterpreter().source(rulesFile);
            // Attached to an empty memory, so the input-link carries nothing until the first
            // setupStakeholder.
            return SoarQMemoryAdapter.attach(agent.getAgent(), DefaultQMemory.create());
        });
        // runDebugger is unboxed here, so it must not be null.
        if (runDebugger) {
            call(() -> {
                agent.openDebugger();
                return null;
            });
        }
    }

    /**
     * Replaces the input-link with this cycle's state of the creature.
     */
    public void setupStakeholder(SimulationCreature.StakeholderType type, SimulationCreature creature) throws SoarBridgeException {
        // The lower-cased type name roots every path: CREATURE gives creature.position.x,
        // creature.fuel and so on.
        String root = type.name().toLowerCase();
        // Built anew on each call, so nothing written in an earlier cycle is carried into this
        // one.
        QMemory memory = DefaultQMemory.create();
        WorldPoint position = creature.getPosition();
        memory.setDouble(root + ".position.x", position.getX());
        memory.setDouble(root + ".position.y", position.getY());

        // A null list, which SimulationCreatureTest shows before any sensor is registered, skips
        // all sensor branches.
        List<SensorType> sensors = creature.getSensorsEnabled();
        if (sensors != null) {
            for (SensorType sensorType : sensors) {
                if (sensorType == SensorType.VISUAL) {
                    // Relies on getSensorHandler(VISUAL) being a VisualSensor; being listed as
                    // enabled means its readings are non-null.
                    List<Thing> things = ((VisualSensor) creature.getSensorHandler(sensorType)).getSensorReadings();
                    // Entities are numbered by their place in the readings: the third thing seen
                    // becomes creature.visual.entity[2].
                    for (int i = 0; i < things.size(); i++) {
                        Thing thing = things.get(i);
                        String entity = root + ".visual.entity[" + i + "]";
                        // Category 0 goes through the creature table (CREATURE), any other through
                        // the item table (3 JEWEL, 1 BRICK, 2, 21 and 22 FOOD); an unmapped
                        // category gives null, which String.valueOf writes as the string "null".
                        Object thingType = thing.getCategory() == 0
                                ? SimulationCreature.getPrimaryTypeFromThingCategory(thing.getCategory())
                                : SimulationItem.getItemTypeFromThingCategory(thing.getCategory());
                        WorldPoint place = thing.getPosition();
                        memory.setString(entity + ".name", thing.getName());
                        memory.setString(entity + ".type", String.valueOf(thingType));
                        // A thing without a colour gets no color attribute at all.
                        if (thing.getColor() != null) {
                            memory.setString(entity + ".color", thing.getColor());
                        }
                        memory.setDouble(entity + ".x", place.getX());
                        memory.setDouble(entity + ".y", place.getY());
                        // Straight-line distance from the creature's position read above: a thing
                        // at (3, 4) seen from (0, 0) gives 5.
                        memory.setDouble(entity + ".distance", Math.hypot(place.getX() - position.getX(), place.getY() - position.getY()));
                    }
                } else if (sensorType == SensorType.FUEL) {
                    // Relies on getSensorHandler(FUEL) being a FuelSensor whose readings are set,
                    // as being enabled implies.
                    memory.setDouble(root + ".fuel", ((FuelSensor) creature.getSensorHandler(sensorType)).getSensorReadings().getCurrentFuel());
                }
            }
        }

        // All six colours are always written; a colour no leaflet asks for reads total 0.
        setLeaflet(memory, root + ".leaflet.red", creature.GetColorRED(), creature.GetCollectedRED());
        setLeaflet(memory, root + ".leaflet.green", creature.GetColorGREEN(), creature.GetCollectedGREEN());
        setLeaflet(memory, root + ".leaflet.blue", creature.GetColorBLUE(), creature.GetCollectedBLUE());
        setLeaflet(memory, root + ".leaflet.yellow", creature.GetColorYELLOW(), creature.GetCollectedYELLOW());
        setLeaflet(memory, root + ".leaflet.magenta", creature.GetColorMAGENTA(), creature.GetCollectedMAGENTA());
        setLeaflet(memory, root + ".leaflet.white", creature.GetColorWHITE(), creature.GetCollectedWHITE());

        // Only the swap runs on the agent thread; the memory was filled on the caller's thread
        // beforehand.
        call(() -> {
            inputLink.setSource(memory);
            return null;
        });
    }

    /**
     * Writes path.total and path.collected, e.g. creature.leaflet.red.total.
     */
    private void setLeaflet(QMemory memory, String path, int total, int collected) {
        memory.setInteger(path + ".total", total);
        memory.setInteger(path + ".collected", collected);
    }

    /**
     * Runs the agent until it changes its output-link, or until JSoar's max-nil-output-cycles
     * decisions pass without a change.
     */
    public void runSimulation() throws SoarBridgeException {
        call(() -> {
            // The caller is blocked until this run returns or the one-minute wait in call runs
            // out.
            agent.getAgent().runFor(1, RunType.MODIFICATIONS_OF_OUTPUT);
            return null;
        });
    }

    /**
     * The commands put on the output-link since the last call. Each one read gets ^status
     * complete, so the rules can retract it.
     */
    public ArrayList<SoarCommand> getReceivedCommands() throws SoarBridgeException {
        // Reading and marking both run on the agent thread, inside one job.
        return call(() -> {
            ArrayList<SoarCommand> commands = new ArrayList<SoarCommand>();
            Iterator<Wme> outputs = agent.getInputOutput().getOutputLink().getWmes();
            while (outputs.hasNext()) {
                Wme output = outputs.next();
                // asIdentifier gives null for constant values, so only identifier-valued output
                // WMEs count as commands.
                Identifier command = output.getValue().asIdentifier();
                // A command already carrying ^status was read on an earlier call; skipping it
                // keeps each command from being returned twice.
                if (command == null || value(command, "status") != null) {
                    continue;
                }
                logger.info("Command " + output.getAttribute() + " " + Wmes.matcher(agent.getAgent()).filter(command));
                // Marked before its name is checked, so a command with an unknown name is marked
                // complete too but adds nothing to the list.
                InputWmes.add(agent.getInputOutput(), command, "status", "complete");
                // Names are matched exactly and case-sensitively; anything else reaches default
                // and is dropped.
                switch (output.getAttribute().toString()) {
                    case "MOVE":
                        // Each of the five numbers is null when its attribute is absent, e.g. a
                        // turn with no x and y.
                        commands.add(new SoarCommand(SoarCommand.CommandType.MOVE, new SoarCommandMove(number(command, "x"),
                                number(command, "y"), number(command, "vel-r"), number(command, "vel-l"), number(command, "vel"))));
                        break;
                    case "GET":
                        // A GET without ^name throws inside the job, which call wraps as
                        // SoarBridgeException.
                        commands.add(new SoarCommand(SoarCommand.CommandType.GET, new SoarCommandGet(value(command, "name").toString())));
                        break;
                    case "EAT":
                        commands.add(new SoarCommand(SoarCommand.CommandType.EAT, new SoarCommandEat(value(command, "name").toString())));
                        break;
                    case "DELIVERY":
                        commands.add(new SoarCommand(SoarCommand.CommandType.DELIVERY, null));
                        break;
                    default:
                        break;
                }
            }
            return commands;
        });
    }

    /**
     * The first WME on id with that attribute, or null when there is none.
     */
    private Symbol value(Identifier id, String attribute) {
        Wme wme = Wmes.matcher(agent.getAgent()).attr(attribute).find(id);
        return wme == null ? null : wme.getValue();
    }

    /**
     * Symbols.asDouble accepts integer and float symbols alike, so ^x 100 and ^x 100.0 both give
     * 100.0f.
     */
    private Float number(Identifier id, String attribute) {
        Symbol symbol = value(id, attribute);
        return symbol == null ? null : (float) Symbols.asDouble(symbol);
    }

    /**
     * Runs the job on the agent's thread and waits up to one minute; a timeout, an interruption
     * and an exception from the job all become one SoarBridgeException naming the agent, with the
     * original as cause.
     */
    private <V> V call(Callable<V> job) throws SoarBridgeException {
        try {
            return agent.executeAndWait(job, 1, TimeUnit.MINUTES);
        } catch (Exception e) {
            throw new SoarBridgeException("Agent " + agent.getName() + " failed", e);
        }
    }
}
