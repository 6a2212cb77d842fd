/*
 * Holds five interaction counters tied to a UUID: items dropped, items picked up, buckets filled,
 * buckets emptied and tools broken. The static toString writes them in that order joined by "; ",
 * and fromString parses the same order back. The UUID is not part of the text, so fromString takes
 * it as a separate argument.
 */
package nl.cylabex.stats.user.stats;

import java.util.UUID;

public class InteractProfile {
    /**
     * Set only by the constructor; no method here reads it, and toString does not write it.
     */
    private UUID uuid;
    private int items_dropped;
    private int items_pickup_up;
    private int buckets_filled;
    private int buckets_emptied;
    private int tool_broken;

    public InteractProfile(UUID uuid, int items_dropped, int items_pickup_up, int buckets_filled, int buckets_emptied, int tool_broken) {
        this.uuid = uuid;
        this.items_dropped = items_dropped;
        this.items_pickup_up = items_pickup_up;
        this.buckets_filled = buckets_filled;
        this.buckets_emptied = buckets_emptied;
        this.tool_broken = tool_broken;
    }

    public int getItems_dropped() {
        return items_dropped;
    }

    public void setItems_dropped(int items_dropped) {
        this.items_dropped = items_dropped;
    }

    public int getItems_pickup_up() {
        return items_pickup_up;
    }

    public void setItems_pickup_up(int items_pickup_up) {
        this.items_pickup_up = items_pickup_up;
    }

    public int getBuckets_filled() {
        return buckets_filled;
    }

    public void setBuckets_filled(int buckets_filled) {
        this.buckets_filled = buckets_filled;
    }

    public int getBuckets_emptied() {
        return buckets_emptied;
    }

    public void setBuckets_emptied(int buckets_emptied) {
        this.buckets_emptied = buckets_emptied;
    }

    public int getTool_broken() {
        return tool_broken;
    }

    public void setTool_broken(int tool_broken) {
        this.tool_broken = tool_broken;
    }

    /**
     * This method is static and does not override Object.toString, so String.valueOf(profile) will
     * not produce this format. For example, counts 2, 7, 1, 1, 0 give "2; 7; 1; 1; 0".
     */
    public static String toString(InteractProfile profile) {
        return profile.getItems_dropped()+"; "+profile.getItems_pickup_up()+"; "+profile.getBuckets_filled()+"; "+profile.getBuckets_emptied()+"; "+profile.getTool_broken();
    }

    /**
     * Needs at least five "; "-separated integers: fewer throws ArrayIndexOutOfBoundsException,
     * pieces beyond the fifth are ignored, and a non-numeric piece throws NumberFormatException.
     */
    public static InteractProfile fromString(UUID uuid, String s) {
        String[] args = s.split("; ");
        return new InteractProfile(uuid, Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]),
                Integer.parseInt(args[3]), Integer.parseInt(args[4]));
    }
}
