/*
 * Keeps a tally of placed items: a running total plus a per-item count map keyed by
 * Utilities.itemstackToId. The static toString and fromString methods turn a profile into "total;
 * mapText" and back.
 */
package nl.cylabex.stats.user.stats;

import java.util.HashMap;

import nl.cylabex.stats.Utilities;

import org.bukkit.inventory.ItemStack;

public class PlacingProfile {
    private int total_placed;
    /**
     * This is the caller's map object, not a copy.
     */
    private HashMap<String, Integer> placed;

    public PlacingProfile(int total, HashMap<String, Integer> placed) {
        this.total_placed = total;
        this.placed = placed;
    }

    /**
     * Returns 0 for items that have no entry yet.
     */
    public Integer getPlaced(ItemStack stack) {
        return placed.getOrDefault(Utilities.itemstackToId(stack), 0);
    }

    public void setPlaced(ItemStack stack, Integer value) {
        placed.put(Utilities.itemstackToId(stack), value);
    }

    /**
     * An existing count goes up by one (for example, 9 becomes 10) and a new item starts at 1;
     * total_placed is not touched.
     */
    public void addPlaced(ItemStack stack) {
        if(placed.containsKey(Utilities.itemstackToId(stack))) {
            int now = placed.get(Utilities.itemstackToId(stack));
            placed.remove(Utilities.itemstackToId(stack));
            placed.put(Utilities.itemstackToId(stack), now+1);
        } else {
            placed.put(Utilities.itemstackToId(stack), 1);
        }
    }

    public int getTotal_placed() {
        return total_placed;
    }

    public void setTotal_placed(int total_placed) {
        this.total_placed = total_placed;
    }

    public static String toString(PlacingProfile profile) {
        return profile.getTotal_placed()+"; "+ Utilities.dataHashmapToString(profile.placed);
    }

    /**
     * Only the text between the first and second "; " reaches the map parser, so the map text must
     * not itself contain "; ".
     */
    public static PlacingProfile fromString(String s) {
        String[] args = s.split("; ");
        return new PlacingProfile(Integer.parseInt(args[0]), Utilities.dataHashmapFromString(args[1]));
    }
}
