/*
 * Keeps userdata.yml as one static File and configuration shared by every caller; load must run
 * before getFile, which otherwise gives null, or before saveFile.
 */
package nl.cylabex.stats.storage;

import java.io.File;
import java.io.IOException;

import nl.cylabex.stats.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * userdata.yml in the plugin's data folder, where UserManager keeps users when useSQL is off.
 */
public class UserdataYML
{

	private static File file;
	private static FileConfiguration config;

	public static void load(Main plugin)
	{
		file = new File(plugin.getDataFolder(), "userdata.yml");
		config = YamlConfiguration.loadConfiguration(file);
	}

	public static FileConfiguration getFile()
	{
		return config;
	}

	public static void saveFile()
	{
		try
		{
			config.save(file);
		}
		catch (IOException e)
		{
			// A failed write is only printed, and the changes stay in memory.
			e.printStackTrace();
		}
	}

}
