/*
 * Defines the local SQL database schema: its name and version, the column lists and CREATE
 * statements for the Vehicles and SearchHistory tables, a fixed set of row deletions, and a map
 * from TableId codes to table names. Only initTableNames fills the map, so tableName returns null
 * until that call has run. getCreateStatements and getDeleteStatements build a new list on every
 * call, so callers can change the result without touching the static arrays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class DbSchema 
{
    public static final Logger log = Logger.forClass(DbSchema.class);

    private static final String DB_NAME = "tpsdb";
    private static final int DB_VERSION = 2;



    /**
     * Each constant's code is its integer key in tableNames: DBO_VEHICLE is 0 and
     * DBO_SEARCH_HISTORY_ITEM is 1.
     */
    public enum TableId
    {
        DBO_VEHICLE(0), DBO_SEARCH_HISTORY_ITEM(1);

        public int code;

        private TableId(int code)
        {
            this.code = code;
        }

        public int getCode()
        {
            return this.code;
        }
    }


    /**
     * Columns follow the order of the Vehicles CREATE statement, leaving out the generated _id
     * key.
     */
    public static final String[] vehicleColumns = {
            "regno", "model", "color", "isnew", "personalNum", "controlCodeB", "controlCodeY"
    };

    public static final String[] searchHistoryColumns = {
            "regno", "model", "color", "isnew", "date"
    };

    public static final String[] extraStatements = {
    };

    public static final String[] deleteStatements = {
        "DELETE FROM Vehicles where regno = 'RAM468' AND controlCodeY = '<CONTROL_CODE_1>';",
        "DELETE FROM Vehicles where regno = 'YSD505' AND controlCodeY = '<CONTROL_CODE_2>';",
    };

    /**
     * Names must match exactly, including case. Any other name returns null, and a null name
     * throws NullPointerException.
     */
    public static String[] columnsForTable(String tableName)
    {
        if (tableName.equals("Vehicles"))
            return vehicleColumns;
        else if (tableName.equals("SearchHistory"))
            return searchHistoryColumns;

        return null;
    }

    public static ArrayList<String> getCreateStatements()
    {
        ArrayList<String> lst = new ArrayList<String>();
        // regno is UNIQUE here, so inserting a second row with the same plate fails. SearchHistory
        // below allows repeated plates.
        lst.add("CREATE TABLE Vehicles(" +
                "\t_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\tregno TEXT NOT NULL UNIQUE," +
                "\tmodel TEXT," +
                "\tcolor TEXT," +
                "\tisnew INTEGER DEFAULT 1," +
                "\tpersonalNum TEXT," +
                "\tcontrolCodeB TEXT," +
                "\tcontrolCodeY TEXT" +
                ");");
        lst.add("CREATE TABLE SearchHistory(" +
                "\t_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\tregno TEXT NOT NULL," +
                "\tmodel TEXT," +
                "\tcolor TEXT," +
                "\tisnew INTEGER DEFAULT 1," +
                "\tdate  INTEGER" +
                ");");
        // Extra statements are appended after both tables. The array is empty, so only the two
        // CREATE statements are returned.
        for (int i=0; i < extraStatements.length; ++i)
        {
            lst.add(extraStatements[i]);
        }
        return lst;
    }


    // for mapping TableId values to table names at runtime
    public static HashMap<Integer, String> tableNames = null;


    public static ArrayList<String> getDeleteStatements()
    {
        ArrayList<String> lst = new ArrayList<String>();
        for (int i=0; i < deleteStatements.length; ++i)
        {
            lst.add(deleteStatements[i]);
        }
        return lst;
    }


    public static HashMap<Integer, String> getTableNames()
    {
        return tableNames;
    }



    public static String tableName(DbSchema.TableId id)
    {
        if (tableNames != null)
        {
            return tableNames.get(id.getCode());
        }
        return null;
    }


    public static void initTableNames()
    {
        tableNames = new HashMap<Integer, String>();
        tableNames.put(new Integer(TableId.DBO_VEHICLE.getCode()), "Vehicles");
        tableNames.put(new Integer(TableId.DBO_SEARCH_HISTORY_ITEM.getCode()), "SearchHistory");
    }

    public static int getVersion()
    {
        return DB_VERSION;
    }

    public static String getDatabaseName()
    {
        return DB_NAME;
    }
}
