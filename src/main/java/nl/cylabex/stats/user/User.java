/*
 * Bundles one player's UUID with the seven stat profiles that UserManager loads and saves. There
 * are no setters and no field is reassigned, so a User always holds the same profile objects.
 * Stats change by mutating those objects, as EntityDeathListener does through getPvpProfile().
 */
package nl.cylabex.stats.user;

import java.util.UUID;

import nl.cylabex.stats.user.stats.BreakingProfile;
import nl.cylabex.stats.user.stats.CraftingProfile;
import nl.cylabex.stats.user.stats.InteractProfile;
import nl.cylabex.stats.user.stats.PlacingProfile;
import nl.cylabex.stats.user.stats.ProjectileProfile;
import nl.cylabex.stats.user.stats.PvpProfile;
import nl.cylabex.stats.user.stats.ServerProfile;

public class User {

    /**
     * Key that UserManager.getUser matches with equals when it searches its list.
     */
    private UUID uuid;
    private BreakingProfile breakingProfile;
    private PlacingProfile placingProfile;
    private CraftingProfile craftingProfile;
    private InteractProfile interactProfile;
    private ProjectileProfile projectileProfile;
    private ServerProfile serverProfile;
    private PvpProfile pvpProfile;

    /**
     * The parameters follow the status table's column order: UUID first, then breaking, placing,
     * crafting, interact, projectile, server and pvp profiles.
     */
    public User(UUID uuid, BreakingProfile breakingProfile, PlacingProfile placingProfile, CraftingProfile craftingProfile, InteractProfile interactProfile, ProjectileProfile projectileProfile, ServerProfile serverProfile, PvpProfile pvpProfile) {
        this.uuid = uuid;
        this.breakingProfile = breakingProfile;
        this.placingProfile = placingProfile;
        this.craftingProfile = craftingProfile;
        this.interactProfile = interactProfile;
        this.projectileProfile = projectileProfile;
        this.serverProfile = serverProfile;
        this.pvpProfile = pvpProfile;
    }

    public UUID getUuid() {
        return uuid;
    }

    public BreakingProfile getBreakingProfile() {
        return breakingProfile;
    }

    public PlacingProfile getPlacingProfile() {
        return placingProfile;
    }

    public CraftingProfile getCraftingProfile() {
        return craftingProfile;
    }

    public InteractProfile getInteractProfile() {
        return interactProfile;
    }

    public ProjectileProfile getProjectileProfile() {
        return projectileProfile;
    }

    public ServerProfile getServerProfile() {
        return serverProfile;
    }

    public PvpProfile getPvpProfile() {
        return pvpProfile;
    }
}
