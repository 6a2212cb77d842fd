/*
 * Holds six projectile counters for a UUID: shots and hits for arrows, eggs and snowballs. The
 * static toString writes them joined by "; " in that order, and fromString reads the same order
 * back into a new profile. The UUID is supplied separately because the text does not carry it.
 */
package nl.cylabex.stats.user.stats;

import java.util.UUID;

public class ProjectileProfile {
    /**
     * Assigned in the constructor only; there is no getter, and it is left out of the serialized
     * text.
     */
    private UUID uuid;
    /**
     * The shot and hit counts are independent fields, and nothing here keeps a hit count at or
     * below its shot count.
     */
    private int arrows_shoot;
    private int arrows_hit;
    private int eggs_shoot;
    private int eggs_hit;
    private int snowballs_shoot;
    private int snowball_hit;

    public ProjectileProfile(UUID uuid, int arrows_shoot, int arrows_hit, int eggs_shoot, int eggs_hit, int snowballs_shoot, int snowball_hit) {
        this.uuid = uuid;
        this.arrows_shoot = arrows_shoot;
        this.arrows_hit = arrows_hit;
        this.eggs_shoot = eggs_shoot;
        this.eggs_hit = eggs_hit;
        this.snowballs_shoot = snowballs_shoot;
        this.snowball_hit = snowball_hit;
    }

    public int getArrows_shoot() {
        return arrows_shoot;
    }

    public void setArrows_shoot(int arrows_shoot) {
        this.arrows_shoot = arrows_shoot;
    }

    public int getArrows_hit() {
        return arrows_hit;
    }

    public void setArrows_hit(int arrows_hit) {
        this.arrows_hit = arrows_hit;
    }

    public int getEggs_shoot() {
        return eggs_shoot;
    }

    public void setEggs_shoot(int eggs_shoot) {
        this.eggs_shoot = eggs_shoot;
    }

    public int getEggs_hit() {
        return eggs_hit;
    }

    public void setEggs_hit(int eggs_hit) {
        this.eggs_hit = eggs_hit;
    }

    public int getSnowballs_shoot() {
        return snowballs_shoot;
    }

    public void setSnowballs_shoot(int snowballs_shoot) {
        this.snowballs_shoot = snowballs_shoot;
    }

    public int getSnowball_hit() {
        return snowball_hit;
    }

    public void setSnowball_hit(int snowball_hit) {
        this.snowball_hit = snowball_hit;
    }

    /**
     * Static rather than an override of Object.toString. For example, arrows 10/4, eggs 3/1 and
     * snowballs 0/0 give "10; 4; 3; 1; 0; 0".
     */
    public static String toString(ProjectileProfile profile) {
        return profile.getArrows_shoot()+"; "+profile.getArrows_hit()+"; "+profile.getEggs_shoot()+"; "+profile.getEggs_hit()+"; "+profile.getSnowballs_shoot()+"; "+profile.getSnowball_hit();
    }

    /**
     * Needs at least six integers separated by "; "; a short string throws
     * ArrayIndexOutOfBoundsException, and bad numbers throw NumberFormatException.
     */
    public static ProjectileProfile fromString(UUID uuid, String s) {
        String[] args = s.split("; ");
        return new ProjectileProfile(uuid, Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3])
                , Integer.parseInt(args[4]), Integer.parseInt(args[5]));
    }

}
