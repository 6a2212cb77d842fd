/*
 * Wraps one JDBC connection to a MySQL database, built from the stored settings, and the single
 * status table keyed by UUID. connect opens the connection and creates the table. The set
 * overloads run a one-column UPDATE for one key, and the get overloads run a one-column SELECT for
 * one key and return a type default when nothing is read. After most failed statements, connect is
 * called again, which replaces the shared connection; the failed statement itself is not rerun.
 */
package nl.cylabex.stats.storage.mysql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import nl.cylabex.stats.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class MySQL {

    /**
     * Shared by every method. It is null until connect first succeeds and is replaced on each
     * later connect.
     */
    private Connection connection;
    private String username;
    private String password;
    private String host;
    private int port;
    private String database;

    /**
     * Only stores the settings; no connection exists until connect() is called.
     */
    public MySQL(String username, String password, String host, int port, String database) {
        this.username = username;
        this.password = password;
        this.host = host;
        this.port = port;
        this.database = database;
    }

    /**
     * Returns null before the first successful connect. UserManager prepares its own statements on
     * this object directly.
     */
    public Connection getConnection() {
        return connection;
    }

    /**
     * Closes any earlier connection first. Any failure while opening the connection or creating
     * the table is logged and disables the plugin. Table creation only runs once the connection is
     * open.
     */
    public void connect() {
        try {
            disconnect();
            connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
            if (connection == null)return;
            try {
                Statement statement = connection.createStatement();
                // One row per player: the UUID as primary key plus seven TEXT columns, each
                // holding one serialized profile. IF NOT EXISTS keeps existing rows when connect
                // runs again after a failure.
                String DB_STATUS_TABLE = "CREATE TABLE IF NOT EXISTS status(UUID varchar(100) PRIMARY KEY, BREAKING_PROFILE TEXT NOT NULL, PLACING_PROFILE TEXT NOT NULL, CRAFTING_PROFILE TEXT NOT NULL, INTERACT_PROFILE TEXT NOT NULL, PROJECTILE_PROFILE TEXT NOT NULL, SERVER_PROFILE TEXT NOT NULL, PVP_PROFILE TEXT NOT NULL)";
                statement.executeUpdate(DB_STATUS_TABLE);
                statement.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                // A failure creating the table is handled as a failed connection.
                throw ex;
            }
        } catch (Exception ex) {
            Main.getInstance().getLogger().info(ChatColor.RED + "Could not make a connection to the MySQL database!");
            Bukkit.getPluginManager().disablePlugin(Main.getInstance());
        }
    }

    /**
     * Loads the driver class, collects every catalog name the connection's metadata reports, and
     * checks for an exact, case-sensitive match with name.
     */
    private boolean checkDBExists(String name) throws Exception {
        ArrayList<String> list = new ArrayList<>();

        Class.forName("com.mysql.jdbc.Driver");

        DatabaseMetaData meta = connection.getMetaData();
        ResultSet rs = meta.getCatalogs();

        while (rs.next()) {
            list.add(rs.getString("TABLE_CAT"));
        }
        return list.contains(name);
    }

    /**
     * Closes the connection but leaves the field set, so getConnection still returns the closed
     * object until connect replaces it.
     */
    public void disconnect() {
        try {
            if(connection != null) {
                connection.close();
            }
        } catch (Exception EX) {
            EX.printStackTrace();
        }
    }

    /**
     * The statement is left open for as long as the caller reads the result. On any failure
     * connect() runs and null is returned, so callers must handle a null result.
     */
    public ResultSet query(String QUERY) {
        ResultSet resultSet = null;
        try {
            Statement statement = connection.createStatement();
            resultSet = statement.executeQuery(QUERY);
        } catch (Exception ex) {
            connect();
        }
        return resultSet;
    }

    // Runs a query with a single string parameter bound to its placeholder
    private ResultSet query(String QUERY, String is) {
        ResultSet resultSet = null;
        try {
            PreparedStatement statement = connection.prepareStatement(QUERY);
            statement.setString(1, is);
            resultSet = statement.executeQuery();
        } catch (Exception ex) {
            connect();
        }
        return resultSet;
    }

    public void set(String table, String column, String where, String is, String setter) {
        try {
            // Only the new value and the key are bound as parameters. The table and column names
            // go straight into the SQL text, so they must be plain identifiers such as "status"
            // and "PVP_PROFILE".
            PreparedStatement statement = connection.prepareStatement("UPDATE " +table+ " SET " +column+ "=? WHERE " +where+ "=?");
            statement.setString(1, setter);
            statement.setString(2, is);
            // If no row matches the key, nothing is updated and no row is inserted, so the row
            // must already exist; UserManager.loadUser inserts it.
            statement.executeUpdate();
            statement.close();
        } catch(Exception EX) {
            EX.printStackTrace();
            connect();
        }
    }

    /**
     * Same as the String version except for the bind call. The short, long and double overloads
     * below follow the same pattern.
     */
    public void set(String table, String column, String where, String is, int setter) {
        try {
            PreparedStatement statement = connection.prepareStatement("UPDATE " +table+ " SET " +column+ "=? WHERE " +where+ "=?");
            statement.setInt(1, setter);
            statement.setString(2, is);
            statement.executeUpdate();
            statement.close();
        } catch(Exception EX) {
            EX.printStackTrace();
            connect();
        }
    }

    public void set(String table, String column, String where, String is, short setter) {
        try {
            PreparedStatement statement = connection.prepareStatement("UPDATE " +table+ " SET " +column+ "=? WHERE " +where+ "=?");
            statement.setShort(1, setter);
            statement.setString(2, is);
            statement.executeUpdate();
            statement.close();
        } catch(Exception EX) {
            EX.printStackTrace();
            connect();
        }
    }

    public void set(String table, String column, String where, String is, long setter) {
        try {
            PreparedStatement statement = connection.prepareStatement("UPDATE " +table+ " SET " +column+ "=? WHERE " +where+ "=?");
            statement.setLong(1, setter);
            statement.setString(2, is);
            statement.executeUpdate();
            statement.close();
        } catch(Exception EX) {
            EX.printStackTrace();
            connect();
        }
    }

    public void set(String table, String column, String where, String is, double setter) {
        try {
            PreparedStatement statement = connection.prepareStatement("UPDATE " +table+ " SET " +column+ "=? WHERE " +where+ "=?");
            statement.setDouble(1, setter);
            statement.setString(2, is);
            statement.executeUpdate();
            statement.close();
        } catch(Exception EX) {
            EX.printStackTrace();
            connect();
        }
    }

    /**
     * Stored as 1 or 0 through the int overload. getBoolean reads the value back through JDBC's
     * getBoolean, which treats a nonzero number as true.
     */
    public void set(String table, String column, String where, String is, boolean setter) {
        if(setter){
            set(table, column, where, is, 1);
        }else{
            set(table, column, where, is, 0);
        }
    }

    /**
     * Keeps the value of the last row read; with UUID as the primary key there is at most one. No
     * matching row returns "". Any failure, including a null result from query, is caught and also
     * returns "".
     */
    public String getString(String table, String column, String where, String is) {
        String output = "";
        try {
            ResultSet resultSet = query("SELECT " +column+ " FROM " +table+ " WHERE " +where+ "=?", is);
            while(resultSet.next()) {
                output = resultSet.getString(1);
            }
            // Closing the statement also closes its result set under JDBC rules.
            resultSet.getStatement().close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }

    /**
     * A missing row, a SQL NULL value or a failure all give 0.
     */
    public int getInt(String table, String column, String where, String is) {
        int output = 0;
        try {
            ResultSet resultSet = query("SELECT " +column+ " FROM " +table+ " WHERE " +where+ "=?", is);
            while(resultSet.next()) {
                output = resultSet.getInt(1);
            }
            resultSet.getStatement().close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }

    public double getDouble(String table, String column, String where, String is) {
        double output = 0.0D;
        try {
            ResultSet resultSet = query("SELECT " +column+ " FROM " +table+ " WHERE " +where+ "=?", is);
            while(resultSet.next()) {
                output = resultSet.getDouble(1);
            }
            resultSet.getStatement().close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }

    public long getLong(String table, String column, String where, String is) {
        long output = 0;
        try {
            ResultSet resultSet = query("SELECT " +column+ " FROM " +table+ " WHERE " +where+ "=?", is);
            while(resultSet.next()) {
                output = resultSet.getLong(1);
            }
            resultSet.getStatement().close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }

    public short getShort(String table, String column, String where, String is) {
        short output = 0;
        try {
            ResultSet resultSet = query("SELECT " +column+ " FROM " +table+ " WHERE " +where+ "=?", is);
            while(resultSet.next()) {
                output = resultSet.getShort(1);
            }
            resultSet.getStatement().close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }

    /**
     * A missing row, a SQL NULL value or a failure all give false.
     */
    public boolean getBoolean(String table, String column, String where, String is) {
        boolean output = false;
        try {
            ResultSet resultSet = query("SELECT " +column+ " FROM " +table+ " WHERE " +where+ "=?", is);
            while(resultSet.next()) {
                output = resultSet.getBoolean(1);
            }
            resultSet.getStatement().close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }


}
