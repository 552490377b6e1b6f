// Stand-in for the world server's client library: a leaflet that asks some jewels of some colours.
package ws3dproxy.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Leaflet {

    private final Map<String, Integer> total = new HashMap<String, Integer>();
    private final Map<String, Integer> collected = new HashMap<String, Integer>();

    /**
     * Asks one jewel each of three colours chosen at random.
     */
    public Leaflet(Random random) {
        List<String> colors = new ArrayList<String>(Arrays.asList(World.COLORS));
        Collections.shuffle(colors, random);
        for (String color : colors.subList(0, 3)) {
            total.put(color, 1);
        }
    }

    public Integer getTotalNumberOfType(String color) {
        return total.getOrDefault(color, 0);
    }

    public Integer getCollectedNumberOfType(String color) {
        return collected.getOrDefault(color, 0);
    }

    /**
     * Counts a jewel of that colour, if this leaflet still needs one.
     */
    boolean collect(String color) {
        if (getCollectedNumberOfType(color) >= getTotalNumberOfType(color)) {
            return false;
        }
        collected.put(color, getCollectedNumberOfType(color) + 1);
        return true;
    }
}
