// Stand-in for the world server's client library: a creature moving in the world in this process.
package ws3dproxy.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import ws3dproxy.CommandExecException;

/**
 * Moves one step each updateState, under its last command: going to a point, or turning.
 */
public class Creature extends Thing {

    // The rules file takes and eats things nearer than this
    static final double REACH = 30;
    // Covers the whole arena: the creature sees all that is in front of it
    static final double VISION_RANGE = 1000;
    static final double WHEEL_DISTANCE = 10;
    static final double FUEL_PER_UNIT = 0.1;
    static final double FOOD_FUEL = 300;

    private final World world;
    private final String id;
    private final Vector<Leaflet> leaflets = new Vector<Leaflet>();
    private double heading;
    private double fuel = 1000;
    private boolean started;
    // The target of the last go-to; null after a turn
    private WorldPoint target;
    private double linearVelocity;
    private double rightVelocity;
    private double leftVelocity;

    public Creature(World world, double x, double y, double pitch) {
        super("Creature_" + world.creatures, 0, null, x, y, x, y);
        this.world = world;
        this.id = String.valueOf(world.creatures++);
        this.heading = Math.toRadians(pitch);
        for (int i = 0; i < 3; i++) {
            leaflets.add(new Leaflet(world.random));
        }
        world.getThings().add(this);
    }

    public String getId() {
        return id;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public double getFuel() {
        return fuel;
    }

    public Vector<Leaflet> getLeaflets() {
        return leaflets;
    }

    public void goTo(double rightVelocity, double leftVelocity, double x, double y) {
        this.rightVelocity = rightVelocity;
        this.leftVelocity = leftVelocity;
        target = new WorldPoint(x, y);
        heading = Math.atan2(y - y1, x - x1);
    }

    public void setTurn(double linearVelocity, double rightVelocity, double leftVelocity) {
        this.linearVelocity = linearVelocity;
        this.rightVelocity = rightVelocity;
        this.leftVelocity = leftVelocity;
        target = null;
    }

    public void updateState() {
        if (!started) {
            return;
        }
        double step = linearVelocity;
        if (target != null) {
            step = Math.min((rightVelocity + leftVelocity) / 2, distanceTo(target));
        } else {
            heading += (rightVelocity - leftVelocity) / WHEEL_DISTANCE;
        }
        x1 = x2 = x1 + step * Math.cos(heading);
        y1 = y2 = y1 + step * Math.sin(heading);
        fuel = Math.max(0, fuel - Math.abs(step) * FUEL_PER_UNIT);
    }

    /**
     * The things within range and at most 60 degrees off the heading.
     */
    public List<Thing> getThingsInVision() {
        List<Thing> seen = new ArrayList<Thing>();
        for (Thing thing : world.getThings()) {
            WorldPoint position = thing.getPosition();
            double ahead = (position.getX() - x1) * Math.cos(heading) + (position.getY() - y1) * Math.sin(heading);
            double distance = distanceTo(position);
            if (thing != this && distance <= VISION_RANGE && ahead >= distance / 2) {
                seen.add(thing);
            }
        }
        return seen;
    }

    /**
     * Takes the jewel into the sack and counts it on the first leaflet that still needs its colour.
     */
    public void putInSack(String name) throws CommandExecException {
        Thing jewel = takeWithinReach(name);
        for (Leaflet leaflet : leaflets) {
            if (leaflet.collect(jewel.getColor())) {
                break;
            }
        }
    }

    public void eatIt(String name) throws CommandExecException {
        takeWithinReach(name);
        fuel += FOOD_FUEL;
    }

    private Thing takeWithinReach(String name) throws CommandExecException {
        for (Thing thing : world.getThings()) {
            if (thing.getName().equals(name)) {
                if (distanceTo(thing.getPosition()) > REACH) {
                    throw new CommandExecException(name + " is out of reach");
                }
                world.getThings().remove(thing);
                return thing;
            }
        }
        throw new CommandExecException(name + " is not in the world");
    }

    private double distanceTo(WorldPoint point) {
        return Math.hypot(point.getX() - x1, point.getY() - y1);
    }
}
