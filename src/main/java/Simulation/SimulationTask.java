/*
 * Links the WS3D world proxy to a Soar agent and runs one perception–decision–action cycle per
 * runSimulation call. Each cycle refreshes the creature and reads what it sees. It then builds a
 * new SimulationRobot with fresh visual and fuel sensors and leaflet totals, and hands that robot
 * to the SoarBridge. Soar runs next, and the commands it returns are turned into world actions on
 * the same creature. initializeCreatureAndSOAR must run before runSimulation, because it sets the
 * creature, world and SoarBridge fields that runSimulation relies on.
 */
package Simulation;

import SoarBridge.SoarBridgeException;
import SoarBridge.SoarBridge;
import SoarBridge.SoarCommand;
import SoarBridge.SoarCommandEat;
import SoarBridge.SoarCommandGet;
import SoarBridge.SoarCommandMove;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import ws3dproxy.CommandExecException;
import ws3dproxy.CommandUtility;
import ws3dproxy.WS3DProxy;
import ws3dproxy.model.Creature;
import ws3dproxy.model.Thing;
import ws3dproxy.model.World;

/**
 * 
 * This class is basically responsible for handle a simulation cycle
 * 
 */

public class SimulationTask {

    Logger logger = Logger.getLogger(SimulationTask.class.getName());

    /**
     * The proxy is created in the constructor; soarBridge, c and w stay null until
     * initializeCreatureAndSOAR.
     */
    WS3DProxy proxy = null;
    SoarBridge soarBridge = null;
    Creature c = null;
    World w = null;

    public SimulationTask(){
        proxy = new WS3DProxy();        
    }

    public void initializeCreatureAndSOAR(String rulesPath, Boolean runDebugger, String soarDebuggerPath, Integer soarDebuggerPort) throws SoarBridgeException, CommandExecException {
        
		// The creature is created and started, and grow(1) is called on the world. The SoarBridge
		// is built last, so a non-null soarBridge means the creature already exists.
		c = proxy.createCreature(100, 100, 0);
        w = proxy.getWorld();
        c.start();
        w.grow(1);

        soarBridge = new SoarBridge("agentSimulationSOAR", new File(rulesPath), runDebugger, soarDebuggerPath, soarDebuggerPort);

    }

    /**
     * With false, as main passes, nothing is sent; with true, four bricks are placed at fixed
     * coordinates.
     */
    public void initializeEnviroment(Boolean prepareEnviromentAndStartGame) throws CommandExecException {
        if(prepareEnviromentAndStartGame){

            //walls around the arena
            CommandUtility.sendNewBrick(4, 747,2,800,567);
            
            CommandUtility.sendNewBrick(4, 50,-4,747,47);
            
            CommandUtility.sendNewBrick(4, 49,562,796,599);
            
            CommandUtility.sendNewBrick(4, -2,6,50,599);            
        }
    }

    public void runSimulation() throws SoarBridgeException, NullPointerException, IllegalAccessException, CommandExecException{

        //Check if soarBridge is ready
        if(soarBridge != null){
            // updateState runs before getThingsInVision so the list reflects the world as it is
            // now.
            c.updateState();
            List<Thing> v = c.getThingsInVision();
            logger.info("Objetos no Ambiente: " + v.size());
            System.out.println("Objetos no Ambiente: " + v.size());
            for (Thing t : v) {
               logger.info(t.toString());
            }

            if(c != null){

                // The order matters: the agent is fed this cycle's readings before Soar runs, and
                // the commands it produces are executed only after that run.
                prepareAndSetupCreatureToSimulation(c, v);

                soarBridge.runSimulation();

                processResponseCommands();

            } else {
                throw new NullPointerException("There are no creatures in simulation");
            }

        } else {
            throw new NullPointerException("soarBrige is null. Please, invoke initializeEnviroment");
        }

    }

    /**
     * Nothing carries over from earlier cycles on this side: sensors and the robot are rebuilt
     * every call, with fuel read from creature.getFuel.
     */
    private void prepareAndSetupCreatureToSimulation(Creature creature, List<Thing> things) throws SoarBridgeException, IllegalAccessException {

        if(creature != null){

            //Create and get the sensor for the Stakeholder
            VisualSensor visualSensor = new VisualSensor();
            //New data acquired by creatures visual sensor
            visualSensor.setSensorReadings(things);

            //Create and get the sensor for the Stakeholder
            FuelSensor fuelSensor = new FuelSensor();
            //New data acquired by creatures fuel sensor
            FuelSensorReadings fuelSensorReadings = new FuelSensorReadings();
            fuelSensorReadings.setCurrentFuel(creature.getFuel());
            fuelSensor.setSensorReadings(fuelSensorReadings);
         
            //Create a SimulationCreature, the abstract version of the creature in the environment
            SimulationRobot simulationCreature = new SimulationRobot(creature);

            //Add all sensors that the creature will have
            simulationCreature.addSensorsAvailable(visualSensor);
            simulationCreature.addSensorsAvailable(fuelSensor);
			
			// Leaflet totals are recomputed every cycle from the creature's current leaflets, so
			// collected counts follow the world.
			simulationCreature.SetLeafletList( creature.getLeaflets() );
			
		    soarBridge.setupStakeholder(SimulationCreature.StakeholderType.CREATURE, simulationCreature);

        } else {
            throw new IllegalArgumentException("Arguments ares null");
        }

    }


    /**
     * Requires initializeCreatureAndSOAR to have run, since c is otherwise null.
     */
    public void stopSimulation() throws CommandExecException {
        c.stop();
    }

    /**
     * Commands run in the order received. A null list does nothing, and unlisted command types are
     * skipped. Each argument is cast to the class matching its type.
     */
    private void processResponseCommands() throws SoarBridgeException, CommandExecException{
        ArrayList<SoarCommand> commandList = soarBridge.getReceivedCommands();
        if(commandList != null){
            for (SoarCommand command : commandList) {

                switch(command.getCommandType()){
                    case MOVE:
                        {processMoveCommand((SoarCommandMove)command.getCommandArgument());} break;
                    case GET:                    
                        {processGetCommand((SoarCommandGet)command.getCommandArgument());} break;
                    case EAT:                    
                        {processEatCommand((SoarCommandEat)command.getCommandArgument());} break;
                    case DELIVERY:
                        {processDeliveryCommand();} break;
                        default: break;
                }                

            }
        }
    }

    private void processMoveCommand(SoarCommandMove soarCommandMove) throws CommandExecException {

        if(soarCommandMove != null){
            // When both X and Y are set, the creature goes to that point, and right velocity is
            // passed before left. Otherwise it gets a turn command with linear, right and left
            // velocities; X=200, Y=300 leads to sendGoTo with 200f and 300f.
            if(soarCommandMove.getX() != null && soarCommandMove.getY() != null){
                CommandUtility.sendGoTo("0", soarCommandMove.getRightVelocity(), soarCommandMove.getLeftVelocity(), soarCommandMove.getX().floatValue(), soarCommandMove.getY().floatValue());
            } else {
                CommandUtility.sendSetTurn("0", soarCommandMove.getLinearVelocity(), soarCommandMove.getRightVelocity(), soarCommandMove.getLeftVelocity());
            }
        } else {
            throw new NullPointerException("soarCommand is null");
        }

    }

    private void processGetCommand( SoarCommandGet soarCommandGet ) throws CommandExecException {

        if(soarCommandGet != null){
            // The thing name chosen by Soar is handed to the creature unchanged; eatIt below works
            // the same way.
            c.putInSack( soarCommandGet.getThingName() );
        } else {
            throw new NullPointerException("soarCommand is null");
        }

    }

    private void processEatCommand( SoarCommandEat soarCommandEat ) throws CommandExecException {

        if(soarCommandEat != null){
            c.eatIt( soarCommandEat.getThingName() );
        } else {
            throw new NullPointerException("soarCommand is null");
        }

    }

    /**
     * Delivery only stops the creature, the same call stopSimulation makes.
     */
    private void processDeliveryCommand() throws CommandExecException {
		c.stop();
    }

}
