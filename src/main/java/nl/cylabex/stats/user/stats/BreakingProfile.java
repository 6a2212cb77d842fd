/*
 * Keeps a tally of broken items: a separate running total plus a per-item count map keyed by the
 * id that Utilities.itemstackToId derives from an ItemStack. The static toString and fromString
 * methods convert a profile to and from the text "total; mapText", and Utilities handles the map
 * part.
 */
package nl.cylabex.stats.user.stats;

import java.util.HashMap;

import nl.cylabex.stats.Utilities;

import org.bukkit.inventory.ItemStack;

public class BreakingProfile {
    private int total_broken;
    /**
     * The constructor stores the caller's map by reference, so updates here show in that map as
     * well.
     */
    private HashMap<String, Integer> broken;

    public BreakingProfile(int total, HashMap<String, Integer> broken) {
        this.total_broken = total;
        this.broken = broken;
    }

    public Integer getBroken(ItemStack stack) {
        return broken.getOrDefault(Utilities.itemstackToId(stack), 0);
    }

    public void setBroken(ItemStack stack, Integer value) {
        broken.put(Utilities.itemstackToId(stack), value);
    }

    /**
     * Adds one to the item's count, so a count of 4 becomes 5, and an absent item starts at 1;
     * total_broken is left unchanged.
     */
    public void addBroken(ItemStack stack) {
        if(broken.containsKey(Utilities.itemstackToId(stack))) {
            int now = broken.get(Utilities.itemstackToId(stack));
            broken.remove(Utilities.itemstackToId(stack));
            broken.put(Utilities.itemstackToId(stack), now+1);
        } else {
            broken.put(Utilities.itemstackToId(stack), 1);
        }
    }

    public int getTotal_broken() {
        return total_broken;
    }

    public void setTotal_broken(int total_broken) {
        this.total_broken = total_broken;
    }

    public static String toString(BreakingProfile profile) {
        return profile.getTotal_broken()+"; "+ Utilities.dataHashmapToString(profile.broken);
    }

    /**
     * Only the first two "; " pieces are used, so map text that contains "; " is cut short; a
     * non-numeric total throws NumberFormatException.
     */
    public static BreakingProfile fromString(String s) {
        String[] args = s.split("; ");
        return new BreakingProfile(Integer.parseInt(args[0]), Utilities.dataHashmapFromString(args[1]));
    }
}
