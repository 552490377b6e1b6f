/*
 * Program entry point. It extracts the native Soar libraries that match the detected operating
 * system and architecture from the jar, and then extracts the rules file. Next it builds a
 * SimulationTask, creates the creature and the Soar agent, and runs one simulation cycle roughly
 * every 100 ms, forever. Native loading comes first, before initializeCreatureAndSOAR constructs
 * the SoarBridge. A failure to load libraries is only reported, leaving -Djava.library.path as the
 * fallback.
 */
package Simulation;

import SoarBridge.NativeUtils;
import SoarBridge.SoarBridgeException;

import java.util.Locale;

import org.apache.log4j.Logger;

public class SimulationSOAR{

    static Logger logger = Logger.getLogger(SimulationSOAR.class.getName());

    public static void main(String[] args) {

        try{            
            NativeUtils.setLibraryPath(".");

            System.out.println("OS:" + System.getProperties().getProperty("os.name")
					+ " Architecture:" + System.getProperties().getProperty("os.arch"));
			
			// Lowercasing with Locale.ENGLISH makes the contains checks case-insensitive and
			// independent of the default locale.
			String OSName = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);
			String OSArch = System.getProperty("os.arch").toLowerCase(Locale.ENGLISH);
			
			try {
			
				// The checks run in order: "win" first, then "mac", then "nix" or "nux". A
				// platform counts as 64-bit whenever os.arch contains "64", as "amd64" does;
				// otherwise the 32-bit files are used.
				if ( OSName.contains("win") ) {

					if ( OSArch.contains("64")) {
						//X64
					    System.out.println("Windows 64 bits");
					    NativeUtils.loadFileFromJar("/win64/Soar.lib");
						NativeUtils.loadFileFromJar("/win64/Soar.dll");
						NativeUtils.loadFileFromJar("/win64/Java_sml_ClientInterface.dll");
					}
					else
					{
						//X32
					    System.out.println("Windows 32 bits");
					    NativeUtils.loadFileFromJar("/win32/Soar.lib");
						NativeUtils.loadFileFromJar("/win32/Soar.dll");
						NativeUtils.loadFileFromJar("/win32/Java_sml_ClientInterface.dll");
					}
				}
				else
				{
					if ( OSName.contains("mac")) {
							//MACOS
							System.out.println("MacOSX");
							NativeUtils.loadFileFromJar("/macos/libSoar.dylib");
							NativeUtils.loadFileFromJar("/macos/libJava_sml_ClientInterface.jnilib");
					}
					else {
								if ( OSName.contains("nix") || OSName.contains("nux") ) {
										//LINUX
										if ( OSArch.contains("64")) {
												System.out.println("Linux 64 bits");
												NativeUtils.loadFileFromJar("/linux64/libSoar.so");
												NativeUtils.loadFileFromJar("/linux64/libJava_sml_ClientInterface.so");
										}
										else
										{
												System.out.println("Linux 32 bits");
												NativeUtils.loadFileFromJar("/linux32/libSoar.so");
												NativeUtils.loadFileFromJar("/linux32/libJava_sml_ClientInterface.so");
										}
								}
								else
								{
									// Thrown only to reach the catch just below, which prints the
									// message and lets startup continue.
									throw new IllegalStateException("Unable to determine what the operating system is, cannot automatically load native libraries");
								}
						}
				    }
				}
			catch (Exception e) {
				 System.out.println("Unable to load native libraries. They must be set manually "
						+ "with '-Djava.library.path'" + e);
			}
				
			//extract the rules file from the jar
			NativeUtils.loadFileFromJar("/soar-rules.soar");

            // Relative path, resolved against the working directory.
            String soarRulesPath = "soar-rules.soar";
            String soarDebuggerPath = "";
            Integer soarDebuggerPort = 12121;

            //Object to keep track of a SOAR simulation
            SimulationTask simulationTask = new SimulationTask();

            //Create agents entity and start their respective SOAR processes
            //Here you specify if you want WS3D Demo
            simulationTask.initializeEnviroment(false);
            // Passes true for runDebugger with an empty debugger path and port 12121; the empty
            // path is passed through unchanged.
            simulationTask.initializeCreatureAndSOAR(soarRulesPath, true, soarDebuggerPath, soarDebuggerPort);

            // Fixed three-second pause before the first cycle.
            Thread.sleep(3000); //Just to let the enviroment setup itself

            // Never exits normally; only an exception, caught and logged below, ends the loop and
            // main.
            while(true){
                //Run the simulation
                simulationTask.runSimulation();

                Thread.sleep(100);
            }

        } catch (SoarBridgeException ex) {
            logger.error("Error in soar bridge", ex);
        } catch (Exception ex) {
            System.out.println( ex.toString() );
			ex.printStackTrace();
            logger.error("Unknown error", ex);
        }
        
    }

}
