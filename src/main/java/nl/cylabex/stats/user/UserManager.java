/*
 * Keeps the in-memory list of loaded players' stats and moves it to and from storage. Main's
 * useSQL flag, checked on every call, picks the backend: the MySQL status table or the UserdataYML
 * file. loadUser first writes an all-zero record if none exists, then reads the seven serialized
 * profiles back and adds a new User. saveUser writes the seven profiles of a given User back to
 * the same place, and getUser returns the loaded entry that other code changes in place.
 */
package nl.cylabex.stats.user;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.storage.UserdataYML;
import nl.cylabex.stats.storage.mysql.MySQL;
import nl.cylabex.stats.user.stats.BreakingProfile;
import nl.cylabex.stats.user.stats.CraftingProfile;
import nl.cylabex.stats.user.stats.InteractProfile;
import nl.cylabex.stats.user.stats.PlacingProfile;
import nl.cylabex.stats.user.stats.ProjectileProfile;
import nl.cylabex.stats.user.stats.PvpProfile;
import nl.cylabex.stats.user.stats.ServerProfile;

public class UserManager {

    private Main plugin;

    /**
     * loadUser removes any earlier entry before adding, so each UUID appears at most once through
     * it.
     */
    public List<User> users;

    public UserManager(Main plugin){
        this.plugin = plugin;
        users = new ArrayList<>();
    }

    /**
     * Linear search by UUID. Returns null for a player who is not loaded, which
     * EntityDeathListener checks before updating stats.
     */
    public User getUser(UUID uuid){
        for(User user : users){
            if(user.getUuid().equals(uuid)){
                return user;
            }
        }
        return null;
    }

    public void loadUser(UUID uuid){
        // The old in-memory entry is dropped without being saved, so a reload reflects only what
        // storage holds.
        if(getUser(uuid) != null){
            users.remove(getUser(uuid));
        }

        // Default profiles for a user without stored data
        User def = new User(
                uuid,
                new BreakingProfile(0, new HashMap<>()),
                new PlacingProfile(0, new HashMap<>()),
                new CraftingProfile(0, new HashMap<>()),
                new InteractProfile(uuid, 0, 0, 0, 0, 0),
                new ProjectileProfile(uuid, 0, 0, 0, 0, 0, 0),
                new ServerProfile(uuid, 0, 0, 0, 0, 0L, 0, 0),
                new PvpProfile(uuid, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        );

        if(Main.getInstance().useSQL){
            MySQL sql = Main.getInstance().getMySQL();

            if(!exist(uuid)){
                try{
                    // Eight placeholders fill the row in table order: the UUID, then the seven
                    // serialized profiles.
                    PreparedStatement ps = sql.getConnection().prepareStatement("INSERT INTO status values(?,?,?,?,?,?,?,?)");
                    ps.setString(1, uuid.toString());
                    ps.setString(2, BreakingProfile.toString(def.getBreakingProfile()));
                    ps.setString(3, PlacingProfile.toString(def.getPlacingProfile()));
                    ps.setString(4, CraftingProfile.toString(def.getCraftingProfile()));
                    ps.setString(5, InteractProfile.toString(def.getInteractProfile()));
                    ps.setString(6, ProjectileProfile.toString(def.getProjectileProfile()));
                    ps.setString(7, ServerProfile.toString(def.getServerProfile()));
                    ps.setString(8, PvpProfile.toString(def.getPvpProfile()));
                    // A failed insert is ignored and loading continues. The getString calls below
                    // then return "" for the missing row, and "" is what fromString receives.
                    ps.execute();
                    ps.close();
                }catch (Exception ignored){ }
            }

            // Each profile is read with its own SELECT on the UUID key, so loading takes seven
            // queries.
            BreakingProfile breakingProfile = BreakingProfile.fromString(sql.getString("status", "BREAKING_PROFILE", "UUID", uuid.toString()));
            PlacingProfile placingProfile = PlacingProfile.fromString(sql.getString("status", "PLACING_PROFILE", "UUID", uuid.toString()));
            CraftingProfile craftingProfile = CraftingProfile.fromString(sql.getString("status", "CRAFTING_PROFILE", "UUID", uuid.toString()));
            InteractProfile interactProfile = InteractProfile.fromString(uuid, sql.getString("status", "INTERACT_PROFILE", "UUID", uuid.toString()));
            ProjectileProfile projectileProfile = ProjectileProfile.fromString(uuid, sql.getString("status", "PROJECTILE_PROFILE", "UUID", uuid.toString()));
            ServerProfile serverProfile = ServerProfile.fromString(uuid, sql.getString("status", "SERVER_PROFILE", "UUID", uuid.toString()));
            PvpProfile pvpProfile = PvpProfile.fromString(uuid, sql.getString("status", "PVP_PROFILE", "UUID", uuid.toString()));

            users.add(new User(uuid, breakingProfile, placingProfile, craftingProfile, interactProfile, projectileProfile, serverProfile, pvpProfile));
            return;
        }

        // Existence here depends only on the breaking_profile key (see exist).
        if(!exist(uuid)){
            UserdataYML.getFile().set("users."+uuid.toString()+".breaking_profile", BreakingProfile.toString(def.getBreakingProfile()));
            UserdataYML.getFile().set("users."+uuid.toString()+".placing_profile", PlacingProfile.toString(def.getPlacingProfile()));
            UserdataYML.getFile().set("users."+uuid.toString()+".crafting_profile", CraftingProfile.toString(def.getCraftingProfile()));
            UserdataYML.getFile().set("users."+uuid.toString()+".interact_profile", InteractProfile.toString(def.getInteractProfile()));
            UserdataYML.getFile().set("users."+uuid.toString()+".projectile_profile", ProjectileProfile.toString(def.getProjectileProfile()));
            UserdataYML.getFile().set("users."+uuid.toString()+".server_profile", ServerProfile.toString(def.getServerProfile()));
            UserdataYML.getFile().set("users."+uuid.toString()+".pvp_profile", PvpProfile.toString(def.getPvpProfile()));
            // The file is saved right after the defaults are set, so the record is on disk before
            // it is read back.
            UserdataYML.saveFile();
        }

        // Keys take the form users.<uuid>.<name>_profile. For example, the pvp profile sits at
        // "users.<uuid>.pvp_profile".
        BreakingProfile breakingProfile = BreakingProfile.fromString(UserdataYML.getFile().getString("users."+uuid.toString()+".breaking_profile"));
        PlacingProfile placingProfile = PlacingProfile.fromString(UserdataYML.getFile().getString("users."+uuid.toString()+".placing_profile"));
        CraftingProfile craftingProfile = CraftingProfile.fromString(UserdataYML.getFile().getString("users."+uuid.toString()+".crafting_profile"));
        InteractProfile interactProfile = InteractProfile.fromString(uuid, UserdataYML.getFile().getString("users."+uuid.toString()+".interact_profile"));
        ProjectileProfile projectileProfile = ProjectileProfile.fromString(uuid, UserdataYML.getFile().getString("users."+uuid.toString()+".projectile_profile"));
        ServerProfile serverProfile = ServerProfile.fromString(uuid, UserdataYML.getFile().getString("users."+uuid.toString()+".server_profile"));
        PvpProfile pvpProfile = PvpProfile.fromString(uuid, UserdataYML.getFile().getString("users."+uuid.toString()+".pvp_profile"));

        users.add(new User(uuid, breakingProfile, placingProfile, craftingProfile, interactProfile, projectileProfile, serverProfile, pvpProfile));
    }

    /**
     * Writes all seven profiles whether or not they changed. In SQL mode each profile is a
     * separate UPDATE, which only succeeds if loadUser created the row. In file mode the file is
     * saved once, after all seven keys are set.
     */
    public void saveUser(User user){
        UUID uuid = user.getUuid();

        if(Main.getInstance().useSQL){
            MySQL sql = Main.getInstance().getMySQL();

            sql.set("status", "BREAKING_PROFILE", "UUID", uuid.toString(), BreakingProfile.toString(user.getBreakingProfile()));
            sql.set("status", "PLACING_PROFILE", "UUID", uuid.toString(), PlacingProfile.toString(user.getPlacingProfile()));
            sql.set("status", "CRAFTING_PROFILE", "UUID", uuid.toString(), CraftingProfile.toString(user.getCraftingProfile()));
            sql.set("status", "INTERACT_PROFILE", "UUID", uuid.toString(), InteractProfile.toString(user.getInteractProfile()));
            sql.set("status", "PROJECTILE_PROFILE", "UUID", uuid.toString(), ProjectileProfile.toString(user.getProjectileProfile()));
            sql.set("status", "SERVER_PROFILE", "UUID", uuid.toString(), ServerProfile.toString(user.getServerProfile()));
            sql.set("status", "PVP_PROFILE", "UUID", uuid.toString(), PvpProfile.toString(user.getPvpProfile()));

            return;
        }

        UserdataYML.getFile().set("users."+uuid.toString()+".breaking_profile", BreakingProfile.toString(user.getBreakingProfile()));
        UserdataYML.getFile().set("users."+uuid.toString()+".placing_profile", PlacingProfile.toString(user.getPlacingProfile()));
        UserdataYML.getFile().set("users."+uuid.toString()+".crafting_profile", CraftingProfile.toString(user.getCraftingProfile()));
        UserdataYML.getFile().set("users."+uuid.toString()+".interact_profile", InteractProfile.toString(user.getInteractProfile()));
        UserdataYML.getFile().set("users."+uuid.toString()+".projectile_profile", ProjectileProfile.toString(user.getProjectileProfile()));
        UserdataYML.getFile().set("users."+uuid.toString()+".server_profile", ServerProfile.toString(user.getServerProfile()));
        UserdataYML.getFile().set("users."+uuid.toString()+".pvp_profile", PvpProfile.toString(user.getPvpProfile()));
        UserdataYML.saveFile();
    }

    /**
     * In SQL mode, any exception counts as no record, so loadUser then tries the insert. In file
     * mode a record exists only if its breaking_profile value is present and not empty, ignoring
     * case.
     */
    private boolean exist(UUID uuid){
        if(Main.getInstance().useSQL){
            MySQL sql = Main.getInstance().getMySQL();
            try{
                PreparedStatement ps = sql.getConnection().prepareStatement("SELECT UUID FROM status WHERE UUID=? LIMIT 1");
                ps.setString(1, uuid.toString());
                ResultSet rs = ps.executeQuery();
                // next() is true exactly when a row with this UUID was found.
                boolean exists = rs.next();
                // Closing the statement also closes rs.
                ps.close();
                return exists;
            }catch(Exception e){
                return false;
            }
        }
        return UserdataYML.getFile().getString("users."+uuid.toString()+".breaking_profile") != null && !UserdataYML.getFile().getString("users."+uuid.toString()+".breaking_profile").equalsIgnoreCase("");
    }

}
