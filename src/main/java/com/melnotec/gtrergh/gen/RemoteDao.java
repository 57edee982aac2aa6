/*
 * Generated greenDAO mapping between Remote objects and the REMOTE table. Properties names the
 * four columns in index order, and createTable and dropTable manage the schema. bindValues writes
 * an object into an insert or update statement, and readKey and readEntity turn cursor rows back
 * into objects. Every one of these relies on the same column order 0 to 3 (_id, TYPE, TITLE,
 * BRAND_ID), so changing one place without the others puts values into the wrong columns.
 */
package com.melnotec.gtrergh.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melnotec.gtrergh.entity.Remote;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REMOTE".
*/
public class RemoteDao extends AbstractDao<Remote, Long> {

    public static final String TABLENAME = "REMOTE";

    /**
     * Properties of entity Remote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position: it matches the cursor offsets, and adding one
         * gives the statement bind index. True marks RemoteId as the primary key.
         */
        public final static Property RemoteId = new Property(0, Long.class, "RemoteId", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property BrandId = new Property(3, String.class, "brandId", false, "BRAND_ID");
    }


    public RemoteDao(DaoConfig config) {
        super(config);
    }
    
    public RemoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table and index are left as they are instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: RemoteId
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"BRAND_ID\" TEXT);"); // 3: brandId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_REMOTE__id ON \"REMOTE\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Remote entity) {
        // Statements are reused, so clearing first makes each null field below go in as SQL NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long RemoteId = entity.getRemoteId();
        if (RemoteId != null) {
            // A null key stays unbound, so SQLite assigns the next _id through AUTOINCREMENT.
            stmt.bindLong(1, RemoteId);
        }
        // type is a primitive int and its column is NOT NULL, so it is always bound.
        stmt.bindLong(2, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(4, brandId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Remote entity) {
        // Same bindings as the DatabaseStatement version, for the platform statement type, so the
        // two must change together.
        stmt.clearBindings();
 
        Long RemoteId = entity.getRemoteId();
        if (RemoteId != null) {
            stmt.bindLong(1, RemoteId);
        }
        stmt.bindLong(2, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(4, brandId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so one cursor row can hold
        // several entities side by side.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Remote readEntity(Cursor cursor, int offset) {
        Remote entity = new Remote( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // RemoteId
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // brandId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Remote entity, int offset) {
        entity.setRemoteId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getInt yields 0 for a SQL NULL, but TYPE is declared NOT NULL.
        entity.setType(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Remote entity, long rowId) {
        // Stores the row id SQLite assigned on the object itself; for example, the first row
        // inserted into a new empty table gets 1.
        entity.setRemoteId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Remote entity) {
        if(entity != null) {
            return entity.getRemoteId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Remote entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getRemoteId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
