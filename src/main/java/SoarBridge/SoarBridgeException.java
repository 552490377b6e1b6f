/*
 * Checked exception that SoarBridge wraps every agent failure in, keeping the cause.
 */
package SoarBridge;

public class SoarBridgeException extends Exception {

    public SoarBridgeException(String message, Throwable cause) {
        super(message, cause);
    }
}
