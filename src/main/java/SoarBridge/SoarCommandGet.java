/*
 * Carries the name of the thing a GET command targets, taken from its ^name.
 */
package SoarBridge;

public class SoarCommandGet {

    private String thingName;

    public SoarCommandGet(String _thingName) {
        this.thingName = _thingName;
    }

    public String getThingName() {
        return thingName;
    }
}
