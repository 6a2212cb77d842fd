/*
 * Runs the plug-in in MySQL mode against a database on localhost:3306. It reuses ServerTestBase's
 * storage round trip and checks that failed connections leave the plug-in disabled.
 */
package nl.cylabex.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * MySQL mode, against the MariaDB that .ci/test starts.
 */
public class MySQLTest extends ServerTestBase
{

	@Test
	public void statsSurviveQuitAndRestart() throws Exception
	{
		enable(String.format(MYSQL_CONFIG, "stats"));
		assertTrue(plugin.useSQL);

		assertStatsSurviveQuitAndRestart();
	}

	@Test
	public void aWrongPasswordDisablesThePlugin() throws Exception
	{
		List<String> log = new ArrayList<>();
		Logger logger = Logger.getLogger("StatsTracker");
		Handler handler = new Handler()
		{
			public void publish(LogRecord record)
			{
				log.add(record.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};
		// Attached before enable so the message logged during the failed connect is captured, and
		// removed right after so later tests add nothing to this list.
		logger.addHandler(handler);
		// A player is online during the failed enable, so onDisable's save loop runs with a user
		// to look up.
		join();

		enable(String.format(MYSQL_CONFIG, "wrong"));
		logger.removeHandler(handler);

		assertFalse(plugin.isEnabled());
		assertTrue(log.toString().contains("Could not make a connection to the MySQL database!"));
	}

	@Test
	public void aUserWhoMayNotCreateTheTableDisablesThePluginAfterOneConnection() throws Exception
	{
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/stats_test", "stats", "stats"))
		{
			long before = connections(connection);

			// Only the username changes, to one that can connect but, as the test name says, may
			// not create the table.
			enable(String.format(MYSQL_CONFIG, "stats").replace("username: stats", "username: stats_reader"));

			assertFalse(plugin.isEnabled());
			// The server-wide count grows by exactly one, so the plug-in connected once and made
			// no second attempt before disabling.
			assertEquals(before + 1, connections(connection));
		}
	}

	private static long connections(Connection connection) throws Exception
	{
		// Connections counts every connection attempt the server has seen; column 2 holds its
		// value.
		ResultSet result = connection.createStatement().executeQuery("SHOW GLOBAL STATUS LIKE 'Connections'");
		result.next();
		return result.getLong(2);
	}

}
