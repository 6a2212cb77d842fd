/*
 * Counts kills and deaths in each player's PvP profile when an entity dies. A dead monster or
 * animal gives its killing player one monster or animal kill. A dead player gets one more death
 * and loses their kill streak, and the player who killed them gains a player kill and one streak
 * step. Stats change only for players whose User is loaded in the UserManager; anyone else is
 * skipped.
 */
package nl.cylabex.stats.listeners.entity;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.entity.Animals;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityDeathListener implements Listener {

    /**
     * Looked up once, when the listener is constructed, so Main's instance and its user manager
     * must already exist at that point.
     */
    UserManager userManager = Main.getInstance().getUserManager();

    @EventHandler
    public void on(EntityDeathEvent e){
        // Monster and animal deaths only count when a player did the killing; getKiller is null
        // otherwise, and the event changes nothing.
        if(e.getEntity() instanceof Monster){
            if(e.getEntity().getKiller() == null){
                return;
            }
            Player p = e.getEntity().getKiller();
            User killer_user = userManager.getUser(p.getUniqueId());
            if(killer_user == null){
                return;
            }
            killer_user.getPvpProfile().setMonsters_killed(killer_user.getPvpProfile().getMonsters_killed()+1);
            return;
        }else if(e.getEntity() instanceof Animals){
            if(e.getEntity().getKiller() == null){
                return;
            }
            Player p = e.getEntity().getKiller();
            User killer_user = userManager.getUser(p.getUniqueId());
            if(killer_user == null){
                return;
            }
            killer_user.getPvpProfile().setAnimals_killed(killer_user.getPvpProfile().getAnimals_killed()+1);
            return;
        } else if(e.getEntity() instanceof Player){
            // The dead player's stats are updated before the killer is checked, so a death counts
            // even with no killing player. Example: streak 5 and best 3 give best 5, then streak
            // 0.
            User dead_user = userManager.getUser(e.getEntity().getUniqueId());
            if(dead_user != null){
                dead_user.getPvpProfile().setDeaths(dead_user.getPvpProfile().getDeaths()+1);
                if(dead_user.getPvpProfile().getKillstreak() > dead_user.getPvpProfile().getHighest_killstreak()){
                    dead_user.getPvpProfile().setHighest_killstreak(dead_user.getPvpProfile().getKillstreak());
                }
                dead_user.getPvpProfile().setKillstreak(0);
            }
            if(e.getEntity().getKiller() == null){
                return;
            }
            Player p = e.getEntity().getKiller();
            User killer_user = userManager.getUser(p.getUniqueId());
            if(killer_user != null){
                killer_user.getPvpProfile().setPlayers_killed(killer_user.getPvpProfile().getPlayers_killed()+1);
                // The best streak is compared after the increment, so streak 2 with best 2 becomes
                // streak 3 with best 3.
                killer_user.getPvpProfile().setKillstreak(killer_user.getPvpProfile().getKillstreak()+1);
                if(killer_user.getPvpProfile().getKillstreak() > killer_user.getPvpProfile().getHighest_killstreak()){
                    killer_user.getPvpProfile().setHighest_killstreak(killer_user.getPvpProfile().getKillstreak());
                }
            }
        }
    }

}
