/*
 * Five values copied from a MOVE command's x, y, vel-r, vel-l and vel attributes, in that order.
 */
package SoarBridge;

public class SoarCommandMove {

    /**
     * Boxed so that an attribute the command left out stays null instead of reading as 0.
     */
    private Float x;
    private Float y;
    private Float rightVelocity;
    private Float leftVelocity;
    private Float linearVelocity;

    public SoarCommandMove(Float _x, Float _y, Float _rightVelocity, Float _leftVelocity, Float _linearVelocity) {
        this.x = _x;
        this.y = _y;
        this.rightVelocity = _rightVelocity;
        this.leftVelocity = _leftVelocity;
        this.linearVelocity = _linearVelocity;
    }

    /**
     * The target's x, or null when the command has no target.
     */
    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }

    public Float getRightVelocity() {
        return rightVelocity;
    }

    public Float getLeftVelocity() {
        return leftVelocity;
    }

    public Float getLinearVelocity() {
        return linearVelocity;
    }
}
