/*
 * Rows know their table id and use DatabaseHelper's writable database directly. The column list
 * comes from DbSchema in the constructor. Subclasses supply toContentValues and call the setters
 * that set dirty. An id below 0 marks a row not yet stored, and persist replaces it with the
 * inserted row id.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the rows kept in the local database. A row read back from the database is clean until a
 * setter marks it dirty; persist writes it and delete removes it, both by _id.
 */
public abstract class DatabaseObject {

    public DbSchema.TableId tableId;
    public long id;
    // The table's columns without _id, in the order toContentValues uses them.
    public String[] columnNames;
    public boolean dirty = false;

    public DatabaseObject(DbSchema.TableId tableId, long id) {
        this.tableId = tableId;
        this.id = id;
        // Resolved once per object, going through DbSchema twice: table id to name, then name to
        // columns.
        this.columnNames = DbSchema.columnsForTable(DbSchema.tableName(tableId));
    }

    public abstract ContentValues toContentValues();

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void postLoad() {
        // Called after a row is filled from the database, because the setters used while loading
        // mark it dirty.
        setDirty(false);
    }

    /**
     * A new row (id below 0) is inserted, replacing a row that clashes on a unique column, and
     * keeps the id it gets; a loaded row is updated.
     */
    public void persist() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        if (id < 0) {
            // insertWithOnConflict returns -1 on failure, which leaves id negative, so the next
            // persist tries an insert again.
            id = db.insertWithOnConflict(DbSchema.tableName(tableId), null, toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            // Updates by _id; if no row has that _id, nothing changes.
            db.update(DbSchema.tableName(tableId), toContentValues(), "_id = ?", new String[]{String.valueOf(id)});
        }
        setDirty(false);
    }

    public void delete() {
        // id and dirty stay as they were, so a later persist on this object runs an update that
        // matches no row.
        DatabaseHelper.getInstance().getWritableDatabase()
                .delete(DbSchema.tableName(tableId), "_id = ?", new String[]{String.valueOf(id)});
    }
}
