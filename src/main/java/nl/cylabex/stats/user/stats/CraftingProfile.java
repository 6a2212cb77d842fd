/*
 * Keeps a tally of crafted items: a running total plus a per-item count map whose keys come from
 * Utilities.itemstackToId. The static toString and fromString methods turn a profile into "total;
 * mapText" and back, and Utilities converts the map part.
 */
package nl.cylabex.stats.user.stats;

import java.util.HashMap;

import nl.cylabex.stats.Utilities;

import org.bukkit.inventory.ItemStack;

public class CraftingProfile {
    private int total_crafted;
    /**
     * The constructor keeps this exact map rather than a copy, so the caller's map changes along
     * with this profile.
     */
    private HashMap<String, Integer> crafted;

    public CraftingProfile(int total, HashMap<String, Integer> crafted) {
        this.total_crafted = total;
        this.crafted = crafted;
    }

    public Integer getCrafted(ItemStack stack) {
        return crafted.getOrDefault(Utilities.itemstackToId(stack), 0);
    }

    public void setCrafted(ItemStack stack, Integer value) {
        crafted.put(Utilities.itemstackToId(stack), value);
    }

    /**
     * A missing item is put at 1 and an existing one goes up by one (2 becomes 3); total_crafted
     * stays as it was.
     */
    public void addCrafted(ItemStack stack) {
        if(crafted.containsKey(Utilities.itemstackToId(stack))) {
            int now = crafted.get(Utilities.itemstackToId(stack));
            crafted.remove(Utilities.itemstackToId(stack));
            crafted.put(Utilities.itemstackToId(stack), now+1);
        } else {
            crafted.put(Utilities.itemstackToId(stack), 1);
        }
    }

    public int getTotal_crafted() {
        return total_crafted;
    }

    public void setTotal_crafted(int total_crafted) {
        this.total_crafted = total_crafted;
    }

    public static String toString(CraftingProfile profile) {
        return profile.getTotal_crafted()+"; "+ Utilities.dataHashmapToString(profile.crafted);
    }

    /**
     * Reads args[0] as the total and passes only args[1] on to the map parser; text without "; "
     * throws ArrayIndexOutOfBoundsException.
     */
    public static CraftingProfile fromString(String s) {
        String[] args = s.split("; ");
        return new CraftingProfile(Integer.parseInt(args[0]), Utilities.dataHashmapFromString(args[1]));
    }
}
