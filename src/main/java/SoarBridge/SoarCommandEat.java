/*
 * Carries the name of the thing an EAT command targets, taken from its ^name.
 */
package SoarBridge;

public class SoarCommandEat {

    private String thingName;

    public SoarCommandEat(String _thingName) {
        this.thingName = _thingName;
    }

    public String getThingName() {
        return thingName;
    }
}
