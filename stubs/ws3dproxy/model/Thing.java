// Stand-in for the world server's client library: a thing in the arena.
package ws3dproxy.model;

/**
 * A thing spans the corners (x1, y1) and (x2, y2); its position is their middle.
 */
public class Thing {

    private final String name;
    private final int category;
    private final String color;
    protected double x1;
    protected double y1;
    protected double x2;
    protected double y2;

    public Thing(String name, int category, String color, double x1, double y1, double x2, double y2) {
        this.name = name;
        this.category = category;
        this.color = color;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public String getName() {
        return name;
    }

    public int getCategory() {
        return category;
    }

    public String getColor() {
        return color;
    }

    public WorldPoint getPosition() {
        return new WorldPoint((x1 + x2) / 2, (y1 + y2) / 2);
    }

    @Override
    public String toString() {
        WorldPoint position = getPosition();
        return String.format("%s (category %d%s) at %.0f, %.0f", name, category,
                color == null ? "" : ", " + color, position.getX(), position.getY());
    }
}
