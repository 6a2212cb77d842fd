/*
 * Holds general server counters for a UUID: playtime, kicks, chats, commands, last login, and walk
 * and fly distances. getPlaytime adds the live online-session value from the plugin's playtime API
 * to the stored base, and getPlaytimeAsFormat passes that sum to Utilities.secondsToTime. The
 * static toString and fromString methods convert the seven values to and from a "; "-joined
 * string.
 */
package nl.cylabex.stats.user.stats;

import java.util.UUID;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.Utilities;

public class ServerProfile {
    private UUID uuid;
    /**
     * Stored base only; the getters report this value plus the online session.
     */
    private int playtime;
    private int times_kicked;
    private int times_chatted;
    private int commands_executed;
    private int walk_distance;
    private int fly_distance;
    private long last_login;

    /**
     * last_login comes before the two distances in this argument list, which matches the
     * serialized order rather than the field order.
     */
    public ServerProfile(UUID uuid, int playtime, int times_kicked, int times_chatted, int commands_executed, long last_login, int walk_distance, int fly_distance) {
        this.uuid = uuid;
        this.playtime = playtime;
        this.times_kicked = times_kicked;
        this.times_chatted = times_chatted;
        this.commands_executed = commands_executed;
        this.last_login = last_login;
        this.walk_distance = walk_distance;
        this.fly_distance = fly_distance;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getPlaytime() {
        // Looks up Main.getInstance() on every call, so the plugin instance must already exist;
        // for example, a base of 3600 plus a session of 120 returns 3720.
        return playtime + Main.getInstance().getPlaytimeAPI().getOnlineSession(uuid);
    }

    public String getPlaytimeAsFormat() {
        return Utilities.secondsToTime(getPlaytime());
    }

    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }

    public int getTimes_kicked() {
        return times_kicked;
    }

    public void setTimes_kicked(int times_kicked) {
        this.times_kicked = times_kicked;
    }

    public int getTimes_chatted() {
        return times_chatted;
    }

    public void setTimes_chatted(int times_chatted) {
        this.times_chatted = times_chatted;
    }

    public int getCommands_executed() {
        return commands_executed;
    }

    public void setCommands_executed(int commands_executed) {
        this.commands_executed = commands_executed;
    }

    public long getLast_login() {
        return last_login;
    }

    public void setLast_login(long last_login) {
        this.last_login = last_login;
    }

    public int getWalk_distance() {
        return walk_distance;
    }

    public void setWalk_distance(int walk_distance) {
        this.walk_distance = walk_distance;
    }

    public int getFly_distance() {
        return fly_distance;
    }

    public void setFly_distance(int fly_distance) {
        this.fly_distance = fly_distance;
    }

    /**
     * Writes getPlaytime(), not the raw field, so the text includes the current online session.
     * The order is playtime, kicked, chatted, commands, last_login, walk, fly.
     */
    public static String toString(ServerProfile profile) {
        return profile.getPlaytime()+"; "+profile.getTimes_kicked()+"; "+profile.getTimes_chatted()+"; "+profile.getCommands_executed()+"; "+profile.getLast_login()+"; "+profile.getWalk_distance()+"; "+profile.getFly_distance();
    }

    /**
     * Piece 4 is parsed as a long and the rest as int; the parsed playtime becomes the new stored
     * base, and fewer than seven pieces throws ArrayIndexOutOfBoundsException.
     */
    public static ServerProfile fromString(UUID uuid, String s) {
        String[] args = s.split("; ");
        return new ServerProfile(uuid, Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]),
                Integer.parseInt(args[3]), Long.parseLong(args[4]), Integer.parseInt(args[5]), Integer.parseInt(args[6]));
    }
}
