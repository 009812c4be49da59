/*
 * Opens the app's SQLite file through SQLiteOpenHelper and turns query rows into DatabaseObject
 * entities. init creates the shared instance and getInstance hands it out. queryEntities maps a
 * DbSchema.TableId to a table name through tableMapper, queries that table, and passes each cursor
 * row to readEntity. readEntity picks a row reader by table id and calls postLoad on each entity
 * it builds. The statements for creating and upgrading the schema come from DbSchema.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelrero.cis.tps.model.ScanData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final Logger log = Logger.forClass(DatabaseHelper.class);
    /**
     * Stays null until init succeeds, so getInstance returns null before that and after a failed
     * init.
     */
    public static DatabaseHelper instance = null;
    public HashMap<Integer, String> tableMapper = null;

    public DatabaseHelper(Context context, String fileName) {

        // The schema version from DbSchema decides whether SQLiteOpenHelper runs onCreate or
        // onUpgrade when the file is opened. Table names are set up here because queryEntities
        // looks them up in tableMapper.
        super(context, fileName, null, DbSchema.getVersion());
        DbSchema.initTableNames();
        tableMapper = DbSchema.getTableNames();
    }

    public synchronized static DatabaseHelper getInstance() {
        return instance;
    }

    /**
     * Only the first successful call builds the helper; later calls keep the existing instance and
     * ignore their arguments. An exception from the constructor is swallowed and reported as
     * false.
     */
    public synchronized static boolean init(Context context, String fileName) {
        boolean success = true;
        if (instance == null) {
            try {
                instance = new DatabaseHelper(context, fileName);
            } catch (Exception e) {
                success = false;
            }
        }
        return success;
    }

    public final DatabaseObject readEntity(DbSchema.TableId tableId, String tableName, Cursor cursor) {

        DatabaseObject entity = null;

        switch (tableId) {
            case DBO_VEHICLE:
                entity = readVehicle(tableName, cursor);
                break;
            case DBO_SEARCH_HISTORY_ITEM:
                entity = readSearchHistoryItem(tableName, cursor);
                break;
            default:
                break;
        }

        if (entity != null) {
            entity.postLoad();
        }

        return entity;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException("Can't clone singleton!");
    }

    public final DatabaseObject readSearchHistoryItem(String tableName, Cursor cursor) {

        DatabaseObject entity = null;

        try {
            // Reads the row by column position: column 0 as int, 1 as string, and 4 as a flag that
            // is true only when it holds 1, then columns 2, 3 and 5 into title, source and
            // timestamp. Any exception yields null, and queryEntities then skips the row.
            SearchHistoryItem vehicle = new SearchHistoryItem(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getInt(4) == 1 ? true : false);

            vehicle.setTitle(cursor.getString(2));
            vehicle.setSource(cursor.getString(3));
            vehicle.setTimestamp(cursor.getLong(5));

            entity = vehicle;
        } catch (Exception ignored) {
        }

        return entity;
    }

    public final DatabaseObject readVehicle(String tableName, Cursor cursor) {

        DatabaseObject entity = null;

        try {
            VehicleRecord vehicle = new VehicleRecord(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getInt(4) == 1 ? true : false);

            vehicle.setOwner(cursor.getString(2));
            vehicle.setStatus(cursor.getString(3));
            vehicle.setNote(cursor.getString(5));
            vehicle.setLabel(cursor.getString(6), ScanData.PartColor.PART_BLUE);
            vehicle.setLabel(cursor.getString(7), ScanData.PartColor.PART_YELLOW);

            entity = vehicle;
        } catch (Exception ignored) {
        }

        return entity;
    }

    public List<DatabaseObject> queryEntities(DbSchema.TableId tableId, String condition, String orderBy) {

        List<DatabaseObject> entities = new ArrayList<>();

        String tableName = tableMapper.get(tableId.getCode());

        // An SQLiteException from opening or querying is caught silently, so the caller gets the
        // entities gathered so far, or an empty list if there are none.
        try {
            SQLiteDatabase database = getReadableDatabase();

            Cursor cursor = database.query(tableName, null, condition, null, null,
                    null, orderBy);

            // moveToFirst returns false for an empty result, so the do-while runs only when at
            // least one row exists. Rows that readEntity turns into null are left out of the list.
            if (cursor.moveToFirst()) {

                do {
                    DatabaseObject entity = readEntity(tableId, tableName, cursor);
                    if (entity != null) {
                        entities.add(entity);
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
            database.close();
        } catch (SQLiteException e) {
        }
        return entities;
    }

    @Override
    public synchronized void finalize() {
        this.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        try {
            List<String> createStatements = DbSchema.getCreateStatements();
            for (String statement : createStatements) {
                db.execSQL(statement);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a version change only DbSchema's delete statements run, in order. An SQLException stops
     * the remaining statements and is only printed.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        try {
            List<String> deleteStatements = DbSchema.getDeleteStatements();
            for (String statement : deleteStatements) {
                db.execSQL(statement);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
