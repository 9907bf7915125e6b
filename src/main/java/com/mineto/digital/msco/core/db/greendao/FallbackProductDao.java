/*
 * Maps FallbackProduct objects to rows of the FALLBACK_PRODUCT table, keyed by the entity's own
 * text ID. DaoMaster calls the static createTable and dropTable. On write, bindValues puts the
 * fields into statement slots 1 to 7 in Properties order. On read, readKey and both readEntity
 * methods take cursor columns offset+0 to offset+6 in that same order, so the table, Properties,
 * binding and reading must change together. attachEntity hands each attached entity the session,
 * which FallbackProduct needs to load its EAN list and for its own delete, refresh and update.
 */
package com.mineto.digital.msco.core.db.greendao;

import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
/** 
 * DAO for table "FALLBACK_PRODUCT".
*/
public class FallbackProductDao extends AbstractDao<FallbackProduct, String> {

    public static final String TABLENAME = "FALLBACK_PRODUCT";

    /**
     * Properties of entity FallbackProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal (0 to 6) is the column position that the table, bindValues (ordinal plus
         * one) and readEntity (offset plus ordinal) all rely on; the true flag marks ID as the
         * primary key.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, String.class, "id", true, "ID");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(1, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property Unit = new org.greenrobot.greendao.Property(2, String.class, "unit", false, "UNIT");
        public final static org.greenrobot.greendao.Property AgeRestriction = new org.greenrobot.greendao.Property(3, Boolean.class, "ageRestriction", false, "AGE_RESTRICTION");
        public final static org.greenrobot.greendao.Property TheftProtectionDeviceString = new org.greenrobot.greendao.Property(4, String.class, "theftProtectionDeviceString", false, "THEFT_PROTECTION_DEVICE_STRING");
        public final static org.greenrobot.greendao.Property ProductNumber = new org.greenrobot.greendao.Property(5, String.class, "productNumber", false, "PRODUCT_NUMBER");
        public final static org.greenrobot.greendao.Property ImageHash = new org.greenrobot.greendao.Property(6, String.class, "imageHash", false, "IMAGE_HASH");
    }

    /**
     * Kept with its subclass type so that attachEntity can pass it to entities; it is null when
     * the one-argument constructor was used.
     */
    private DaoSession daoSession;


    /**
     * With no session, attached entities get a null session, so their relation, delete, refresh
     * and update calls throw DaoException.
     */
    public FallbackProductDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config, null);
    }
    
    public FallbackProductDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "FALLBACK_PRODUCT"
        // (...), so running it twice is harmless; with false, a second run fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME and PRODUCT_NUMBER are NOT NULL, and ID is a TEXT primary key, so rows are keyed by
        // the string id the entity brings rather than by an automatic rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"FALLBACK_PRODUCT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"UNIT\" TEXT," + // 2: unit
                "\"AGE_RESTRICTION\" INTEGER," + // 3: ageRestriction
                "\"THEFT_PROTECTION_DEVICE_STRING\" TEXT," + // 4: theftProtectionDeviceString
                "\"PRODUCT_NUMBER\" TEXT NOT NULL ," + // 5: productNumber
                "\"IMAGE_HASH\" TEXT);"); // 6: imageHash
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FALLBACK_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FallbackProduct entity) {
        ((StandardDatabaseStatement) stmt).clearBindings();
 
        // An optional field that is null is skipped and stays NULL after the clearBindings above.
        // Each slot number is the Properties ordinal plus one.
        String id = entity.getId();
        if (id != null) {
            ((StandardDatabaseStatement) stmt).bindString(1, id);
        }
        ((StandardDatabaseStatement) stmt).bindString(2, entity.getName());
 
        // Name and product number are bound with no null check; Android's bindString rejects null
        // with IllegalArgumentException, so both must be set before insert or update.
        String unit = entity.getUnit();
        if (unit != null) {
            ((StandardDatabaseStatement) stmt).bindString(3, unit);
        }
 
        Boolean ageRestriction = entity.getAgeRestriction();
        // Stored as INTEGER, so true is written as 1, false as 0, and null leaves the slot NULL.
        if (ageRestriction != null) {
            ((StandardDatabaseStatement) stmt).bindLong(4, ageRestriction ? 1L: 0L);
        }
 
        String theftProtectionDeviceString = entity.getTheftProtectionDeviceString();
        if (theftProtectionDeviceString != null) {
            ((StandardDatabaseStatement) stmt).bindString(5, theftProtectionDeviceString);
        }
        ((StandardDatabaseStatement) stmt).bindString(6, entity.getProductNumber());
 
        String imageHash = entity.getImageHash();
        if (imageHash != null) {
            ((StandardDatabaseStatement) stmt).bindString(7, imageHash);
        }
    }

    /**
     * Binds the raw Android statement slot for slot like the overload above, so a change to one
     * must be made to the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, FallbackProduct entity) {
        // Clearing first stops a value bound for an earlier entity from staying in a slot that
        // this entity leaves null.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // A null name here throws IllegalArgumentException from bindString rather than being
        // stored.
        stmt.bindString(2, entity.getName());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(3, unit);
        }
 
        Boolean ageRestriction = entity.getAgeRestriction();
        if (ageRestriction != null) {
            stmt.bindLong(4, ageRestriction ? 1L: 0L);
        }
 
        String theftProtectionDeviceString = entity.getTheftProtectionDeviceString();
        if (theftProtectionDeviceString != null) {
            stmt.bindString(5, theftProtectionDeviceString);
        }
        // Like name, a null product number throws instead of being written as NULL.
        stmt.bindString(6, entity.getProductNumber());
 
        String imageHash = entity.getImageHash();
        if (imageHash != null) {
            stmt.bindString(7, imageHash);
        }
    }

    @Override
    public final void attachEntity(FallbackProduct entity) {
        // The base class attaches the entity first; the session is set next so that getEans and
        // the entity's delete, refresh and update can work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first entity column, so with offset 2 the ID is read from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FallbackProduct readEntity(Cursor cursor, int offset) {
        // With offset 3, ID comes from column 3 and IMAGE_HASH from column 9. ageRestriction turns
        // any non-zero stored number into true and keeps a NULL as null.
        FallbackProduct entity = new FallbackProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unit
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // ageRestriction
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // theftProtectionDeviceString
            cursor.getString(offset + 5), // productNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // imageHash
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FallbackProduct entity, int offset) {
        // Overwrites all seven fields of an existing object in place, with the same column offsets
        // as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setUnit(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAgeRestriction(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setTheftProtectionDeviceString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductNumber(cursor.getString(offset + 5));
        entity.setImageHash(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public final String updateKeyAfterInsert(FallbackProduct entity, long rowId) {
        // rowId is ignored because the key is the entity's own ID, which must already be set
        // before insert.
        return entity.getId();
    }
    
    @Override
    public String getKey(FallbackProduct entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FallbackProduct entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null; a null ID counts as
        // having no key.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Updates are allowed because each row has a primary key to match on.
        return true;
    }
    
}
