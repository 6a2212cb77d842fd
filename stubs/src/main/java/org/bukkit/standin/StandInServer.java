// Part of the stand-in for the Bukkit 1.12 server (stubs/): the host's part. It loads a plug-in through its
// plugin.yml, enables and disables it, hands events to the @EventHandler methods and keeps the online players.
package org.bukkit.standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements PluginManager
{

	public static final StandInServer SERVER = new StandInServer();

	public final List<Player> online = new ArrayList<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

	/**
	 * Creates the main class that plugin.yml in the jar (or classes folder) names; its data folder
	 * is pluginsFolder/name.
	 */
	public JavaPlugin loadPlugin(File file, File pluginsFolder) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream())
		{
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		String name = String.valueOf(description.get("name"));
		plugin.init(name, new File(pluginsFolder, name));
		return plugin;
	}

	public void enablePlugin(Plugin plugin)
	{
		((JavaPlugin) plugin).setEnabled(true);
	}

	@Override
	public void disablePlugin(Plugin plugin)
	{
		((JavaPlugin) plugin).setEnabled(false);
		listeners.values().removeIf(plugin::equals);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin)
	{
		if (!((JavaPlugin) plugin).isEnabled())
		{
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		}
		listeners.put(listener, plugin);
	}

	/**
	 * Hands the event to every registered @EventHandler method that takes its type.
	 */
	@Override
	public void callEvent(Event event)
	{
		for (Listener listener : new ArrayList<>(listeners.keySet()))
		{
			for (Method method : listener.getClass().getMethods())
			{
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(listener, event);
					}
					catch (ReflectiveOperationException e)
					{
						throw new IllegalStateException("Could not pass " + event + " to " + listener, e);
					}
				}
			}
		}
	}

	public void join(StandInPlayer player)
	{
		online.add(player);
		callEvent(new PlayerJoinEvent(player));
		player.playedBefore = true;
	}

	public void quit(Player player)
	{
		callEvent(new PlayerQuitEvent(player));
		online.remove(player);
	}

	/**
	 * A kick that no listener cancels ends in the player's quit.
	 */
	public void kick(Player player)
	{
		PlayerKickEvent event = new PlayerKickEvent(player);
		callEvent(event);
		if (!event.isCancelled())
		{
			quit(player);
		}
	}

}
