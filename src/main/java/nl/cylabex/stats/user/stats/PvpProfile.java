/*
 * Holds combat counters for a UUID: hits and kills against monsters, animals and players, plus
 * deaths, the current killstreak and the highest killstreak. The static toString writes the nine
 * counters joined by "; " in that order, and fromString parses them back by position. The UUID has
 * a getter and setter but is not part of the text, so fromString takes it as a separate argument.
 */
package nl.cylabex.stats.user.stats;

import java.util.UUID;

public class PvpProfile {
    /**
     * Left out of the toString text, so a profile rebuilt by fromString gets whichever UUID the
     * caller passes in.
     */
    private UUID uuid;
    private int monsters_hit;
    private int monsters_killed;
    private int animals_hit;
    private int animals_killed;
    private int players_hit;
    private int players_killed;
    private int deaths;
    /**
     * The two killstreak fields are stored independently: setKillstreak never raises
     * highest_killstreak, and nothing here resets the streak on death.
     */
    private int killstreak;
    private int highest_killstreak;

    public PvpProfile(UUID uuid, int monsters_hit, int monsters_killed, int animals_hit, int animals_killed, int players_hit, int players_killed, int deaths, int killstreak, int highest_killstreak) {
        this.uuid = uuid;
        this.monsters_hit = monsters_hit;
        this.monsters_killed = monsters_killed;
        this.animals_hit = animals_hit;
        this.animals_killed = animals_killed;
        this.players_hit = players_hit;
        this.players_killed = players_killed;
        this.deaths = deaths;
        this.killstreak = killstreak;
        this.highest_killstreak = highest_killstreak;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public int getMonsters_hit() {
        return monsters_hit;
    }

    public void setMonsters_hit(int monsters_hit) {
        this.monsters_hit = monsters_hit;
    }

    public int getMonsters_killed() {
        return monsters_killed;
    }

    public void setMonsters_killed(int monsters_killed) {
        this.monsters_killed = monsters_killed;
    }

    public int getAnimals_hit() {
        return animals_hit;
    }

    public void setAnimals_hit(int animals_hit) {
        this.animals_hit = animals_hit;
    }

    public int getAnimals_killed() {
        return animals_killed;
    }

    public void setAnimals_killed(int animals_killed) {
        this.animals_killed = animals_killed;
    }

    public int getPlayers_hit() {
        return players_hit;
    }

    public void setPlayers_hit(int players_hit) {
        this.players_hit = players_hit;
    }

    public int getPlayers_killed() {
        return players_killed;
    }

    public void setPlayers_killed(int players_killed) {
        this.players_killed = players_killed;
    }

    public int getDeaths() {
        return deaths;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public int getKillstreak() {
        return killstreak;
    }

    public void setKillstreak(int killstreak) {
        this.killstreak = killstreak;
    }

    public int getHighest_killstreak() {
        return highest_killstreak;
    }

    public void setHighest_killstreak(int highest_killstreak) {
        this.highest_killstreak = highest_killstreak;
    }

    /**
     * The output is positional, so reordering the terms here also requires reordering fromString.
     * For example, monsters 3/1, animals 0/0, players 5/2, one death, a streak of 2 and a best of
     * 4 give "3; 1; 0; 0; 5; 2; 1; 2; 4".
     */
    public static String toString(PvpProfile profile) {
        return profile.getMonsters_hit()+"; "+profile.getMonsters_killed()+"; "+profile.getAnimals_hit()+"; "+profile.getAnimals_killed()+"; "+profile.getPlayers_hit()+"; "+profile.getPlayers_killed()+"; "+profile.getDeaths()
                +"; "+profile.getKillstreak()+"; "+profile.getHighest_killstreak();
    }

    /**
     * Maps args[0] through args[8] to the constructor in the order toString writes them; fewer
     * than nine pieces throws ArrayIndexOutOfBoundsException, and extra pieces are ignored.
     */
    public static PvpProfile fromString(UUID uuid, String s) {
        String[] args = s.split("; ");

        return new PvpProfile(uuid, Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]), Integer.parseInt(args[5]),
                Integer.parseInt(args[6]), Integer.parseInt(args[7]), Integer.parseInt(args[8]));
    }
}
