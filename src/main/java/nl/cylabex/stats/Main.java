/*
 * Starts and stops the plug-in. onEnable saves the default config and reads useSQL. It then builds
 * the UserManager and PlaytimeAPI and opens either the MySQL connection or userdata.yml. Only once
 * storage is ready does it register the thirteen event listeners. onDisable saves the user of each
 * online player through the UserManager and closes the MySQL connection when one was made. The
 * static instance is set first in onEnable and lets other classes reach the manager, the API and
 * the database through getInstance.
 */
package nl.cylabex.stats;

import nl.cylabex.stats.API.PlaytimeAPI;
import nl.cylabex.stats.listeners.PlayerBlockBreakListener;
import nl.cylabex.stats.listeners.PlayerBlockPlaceListener;
import nl.cylabex.stats.listeners.PlayerBucketInteractListener;
import nl.cylabex.stats.listeners.PlayerChatListener;
import nl.cylabex.stats.listeners.PlayerExecuteCommandListener;
import nl.cylabex.stats.listeners.PlayerItemCraftListener;
import nl.cylabex.stats.listeners.PlayerItemDropListener;
import nl.cylabex.stats.listeners.PlayerItemPickupListener;
import nl.cylabex.stats.listeners.PlayerJoinListener;
import nl.cylabex.stats.listeners.PlayerKickListener;
import nl.cylabex.stats.listeners.PlayerQuitListener;
import nl.cylabex.stats.listeners.PlayerToolBrokeListener;
import nl.cylabex.stats.listeners.entity.EntityDeathListener;
import nl.cylabex.stats.storage.UserdataYML;
import nl.cylabex.stats.storage.mysql.MySQL;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{

	private static Main instance;

	private UserManager userManager;
	private PlaytimeAPI playtimeAPI;
	private MySQL mySQL;

	/**
	 * True: users are stored in the MySQL status table; false: in userdata.yml.
	 */
	public boolean useSQL;

	public static Main getInstance()
	{
		return instance;
	}

	@Override
	public void onEnable()
	{
		instance = this;

		// config
		saveDefaultConfig();
		// Read after saveDefaultConfig, which writes the bundled config.yml when none exists, so a
		// first start gets the default value.
		useSQL = getConfig().getBoolean("useSQL");

		// Created before storage is opened, so onDisable, which also runs when connect disables
		// the plug-in, has a userManager to save online players with.
		userManager = new UserManager(this);
		playtimeAPI = new PlaytimeAPI(this);

		// storage
		if (useSQL)
		{
			// The credentials are read once here, so a changed config.yml only takes effect on the
			// next enable.
			mySQL = new MySQL(getConfig().getString("mysql.username"), getConfig().getString("mysql.password"), getConfig().getString("mysql.host"), getConfig().getInt("mysql.port"), getConfig().getString("mysql.database"));
			mySQL.connect();

			// connect disables the plugin when the database cannot be reached
			if (!isEnabled())
			{
				// Returning here skips listener registration, so no events reach listeners when
				// there is no database.
				return;
			}
		}
		else
		{
			// In MySQL mode this never runs, and UserdataYML.getFile keeps giving null.
			UserdataYML.load(this);
		}

		// listeners
		PluginManager pluginManager = Bukkit.getPluginManager();
		pluginManager.registerEvents(new PlayerBlockBreakListener(), this);
		pluginManager.registerEvents(new PlayerBlockPlaceListener(), this);
		pluginManager.registerEvents(new PlayerBucketInteractListener(), this);
		pluginManager.registerEvents(new PlayerChatListener(), this);
		pluginManager.registerEvents(new PlayerExecuteCommandListener(), this);
		pluginManager.registerEvents(new PlayerItemCraftListener(), this);
		pluginManager.registerEvents(new PlayerItemDropListener(), this);
		pluginManager.registerEvents(new PlayerItemPickupListener(), this);
		pluginManager.registerEvents(new PlayerJoinListener(), this);
		pluginManager.registerEvents(new PlayerKickListener(), this);
		pluginManager.registerEvents(new PlayerQuitListener(), this);
		pluginManager.registerEvents(new PlayerToolBrokeListener(), this);
		pluginManager.registerEvents(new EntityDeathListener(), this);
	}

	@Override
	public void onDisable()
	{
		// save the players still online; those who quit were saved then
		for (Player p : Bukkit.getOnlinePlayers())
		{
			User user = userManager.getUser(p.getUniqueId());

			if (user != null)
			{
				userManager.saveUser(user);
			}
		}

		// Null in YAML mode, where no MySQL object is ever created.
		if (mySQL != null)
		{
			mySQL.disconnect();
		}
	}

	public UserManager getUserManager()
	{
		return userManager;
	}

	public PlaytimeAPI getPlaytimeAPI()
	{
		return playtimeAPI;
	}

	public MySQL getMySQL()
	{
		return mySQL;
	}

}
