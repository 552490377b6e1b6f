/*
 * Pairs a command type with an untyped argument; a consumer switches on getCommandType and casts
 * getCommandArgument to match.
 */
package SoarBridge;

/**
 * A command that the agent put on its output-link.
 */
public class SoarCommand {

    /**
     * The same names SoarBridge matches on the output-link; a command with any other name never
     * becomes a SoarCommand.
     */
    public enum CommandType {
        MOVE, GET, EAT, DELIVERY
    }

    private CommandType commandType;
    private Object commandArgument;

    public SoarCommand(CommandType _commandType, Object _commandArgument) {
        this.commandType = _commandType;
        this.commandArgument = _commandArgument;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    /**
     * A SoarCommandMove, SoarCommandGet or SoarCommandEat; null for DELIVERY.
     */
    public Object getCommandArgument() {
        return commandArgument;
    }
}
