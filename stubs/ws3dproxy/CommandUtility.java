// Stand-in for the world server's client library: the commands act on the world in this process.
package ws3dproxy;

import ws3dproxy.model.Thing;

public class CommandUtility {

    public static void sendNewBrick(int type, double x1, double y1, double x2, double y2) {
        WS3DProxy.world.getThings().add(new Thing(WS3DProxy.world.newName("Brick"), 1, null, x1, y1, x2, y2));
    }

    public static void sendGoTo(String creatureId, double rightVelocity, double leftVelocity, double x, double y) throws CommandExecException {
        WS3DProxy.world.getCreature(creatureId).goTo(rightVelocity, leftVelocity, x, y);
    }

    public static void sendSetTurn(String creatureId, double linearVelocity, double rightVelocity, double leftVelocity) throws CommandExecException {
        WS3DProxy.world.getCreature(creatureId).setTurn(linearVelocity, rightVelocity, leftVelocity);
    }
}
