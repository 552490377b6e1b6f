// Stand-in for the world server's client library: no server here, see the README.
package ws3dproxy;

public class CommandExecException extends Exception {

    public CommandExecException(String message) {
        super(message);
    }
}
