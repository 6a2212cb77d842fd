package nl.cylabex.stats;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
		logger.addHandler(handler);
		join();

		enable(String.format(MYSQL_CONFIG, "wrong"));
		logger.removeHandler(handler);

		assertFalse(plugin.isEnabled());
		assertTrue(log.toString().contains("Could not make a connection to the MySQL database!"));
	}

}
