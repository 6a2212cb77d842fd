package nl.cylabex.stats;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;

public class Utilities
{

	/**
	 * Type id and data value, e.g. "35:14" for red wool, so variants of a type stay apart.
	 */
	public static String itemstackToId(ItemStack stack)
	{
		return stack.getTypeId() + ":" + stack.getDurability();
	}

	/**
	 * Gives e.g. "{35:14=3, 1:0=2}", and "{}" for an empty map; the text never holds "; ", which
	 * separates the fields of a saved profile.
	 */
	public static String dataHashmapToString(HashMap<String, Integer> map)
	{
		return map.toString();
	}

	/**
	 * Reads the text of dataHashmapToString back into a map.
	 */
	public static HashMap<String, Integer> dataHashmapFromString(String s)
	{
		HashMap<String, Integer> map = new HashMap<>();
		String entries = s.substring(1, s.length() - 1);

		if (entries.isEmpty())
		{
			return map;
		}

		for (String entry : entries.split(", "))
		{
			String[] keyValue = entry.split("=");
			map.put(keyValue[0], Integer.parseInt(keyValue[1]));
		}

		return map;
	}

	/**
	 * e.g. 3725 seconds gives "1h 2m 5s".
	 */
	public static String secondsToTime(int seconds)
	{
		return seconds / 3600 + "h " + seconds % 3600 / 60 + "m " + seconds % 60 + "s";
	}

}
