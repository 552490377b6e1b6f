// Stand-in for the world server's client library: the world lives in this process, see the README.
package ws3dproxy;

import ws3dproxy.model.Creature;
import ws3dproxy.model.World;

/**
 * Connecting starts a fresh, empty world, which CommandUtility's calls act on.
 */
public class WS3DProxy {

    static World world;

    public WS3DProxy() {
        world = new World();
    }

    public Creature createCreature(double x, double y, double pitch) {
        return new Creature(world, x, y, pitch);
    }

    public World getWorld() {
        return world;
    }
}
