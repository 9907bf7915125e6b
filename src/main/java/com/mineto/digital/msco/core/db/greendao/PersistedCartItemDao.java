/*
 * Maps PersistedCartItem objects to rows of the PERSISTED_CART_ITEM SQLite table for greenDAO's
 * AbstractDao, keyed by a String id. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's sixteen fields into statement parameters 1 to 16, and the
 * two readEntity overloads read them back from a cursor starting at a column offset. Property
 * ordinals, CREATE TABLE column order, bind indexes and cursor offsets must all agree: property n
 * is bind index n+1 and cursor column offset+n. The database never generates keys, so an entity
 * keeps the id it was given.
 */
package com.mineto.digital.msco.core.db.greendao;

import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
/**
 * DAO for table "PERSISTED_CART_ITEM".
 */
public class PersistedCartItemDao extends AbstractDao<PersistedCartItem, String> {

    /**
     * createTable and dropTable spell this name out in their SQL rather than using the constant,
     * so a rename must change all three.
     */
    public static final String TABLENAME = "PERSISTED_CART_ITEM";

    /**
     * Properties of entity PersistedCartItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which is also the cursor offset readEntity
         * uses for that column; the fourth marks the primary key and is true only here.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, String.class, "id", true, "ID");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(1, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property ProductNumber = new org.greenrobot.greendao.Property(2, String.class, "productNumber", false, "PRODUCT_NUMBER");
        public final static org.greenrobot.greendao.Property Unit = new org.greenrobot.greendao.Property(3, String.class, "unit", false, "UNIT");
        /**
         * Boxed Boolean, so this flag can be null and maps to the only nullable INTEGER column;
         * the other two flags use Boolean.TYPE and NOT NULL columns.
         */
        public final static org.greenrobot.greendao.Property AgeRestriction = new org.greenrobot.greendao.Property(4, Boolean.class, "ageRestriction", false, "AGE_RESTRICTION");
        public final static org.greenrobot.greendao.Property TheftProtectionDeviceString = new org.greenrobot.greendao.Property(5, String.class, "theftProtectionDeviceString", false, "THEFT_PROTECTION_DEVICE_STRING");
        public final static org.greenrobot.greendao.Property ScannedCodeValue = new org.greenrobot.greendao.Property(6, String.class, "scannedCodeValue", false, "SCANNED_CODE_VALUE");
        public final static org.greenrobot.greendao.Property ScannedCodeType = new org.greenrobot.greendao.Property(7, String.class, "scannedCodeType", false, "SCANNED_CODE_TYPE");
        public final static org.greenrobot.greendao.Property CartSource = new org.greenrobot.greendao.Property(8, String.class, "cartSource", false, "CART_SOURCE");
        /**
         * Integer.TYPE is primitive int, so quantity and maxQuantity can never be null and their
         * columns are NOT NULL.
         */
        public final static org.greenrobot.greendao.Property Quantity = new org.greenrobot.greendao.Property(9, Integer.TYPE, "quantity", false, "QUANTITY");
        public final static org.greenrobot.greendao.Property MaxQuantity = new org.greenrobot.greendao.Property(10, Integer.TYPE, "maxQuantity", false, "MAX_QUANTITY");
        public final static org.greenrobot.greendao.Property CanManuallyIncreaseQuantity = new org.greenrobot.greendao.Property(11, Boolean.TYPE, "canManuallyIncreaseQuantity", false, "CAN_MANUALLY_INCREASE_QUANTITY");
        public final static org.greenrobot.greendao.Property Cacheable = new org.greenrobot.greendao.Property(12, Boolean.TYPE, "cacheable", false, "CACHEABLE");
        public final static org.greenrobot.greendao.Property IconImageURL = new org.greenrobot.greendao.Property(13, String.class, "iconImageURL", false, "ICON_IMAGE_URL");
        public final static org.greenrobot.greendao.Property ThumbnailImageURL = new org.greenrobot.greendao.Property(14, String.class, "thumbnailImageURL", false, "THUMBNAIL_IMAGE_URL");
        public final static org.greenrobot.greendao.Property DetailImageURL = new org.greenrobot.greendao.Property(15, String.class, "detailImageURL", false, "DETAIL_IMAGE_URL");
    }

    /**
     * Passes a null session to AbstractDao, for use outside a DaoSession.
     */
    public PersistedCartItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config, null);
    }

    /**
     * Used when the DAO belongs to a DaoSession.
     */
    public PersistedCartItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS", so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Booleans are stored as INTEGER 0 or 1. NAME, PRODUCT_NUMBER, CART_SOURCE and every
        // numeric column except AGE_RESTRICTION are NOT NULL, so an insert with SQL NULL in any of
        // them fails.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSISTED_CART_ITEM\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"PRODUCT_NUMBER\" TEXT NOT NULL ," + // 2: productNumber
                "\"UNIT\" TEXT," + // 3: unit
                "\"AGE_RESTRICTION\" INTEGER," + // 4: ageRestriction
                "\"THEFT_PROTECTION_DEVICE_STRING\" TEXT," + // 5: theftProtectionDeviceString
                "\"SCANNED_CODE_VALUE\" TEXT," + // 6: scannedCodeValue
                "\"SCANNED_CODE_TYPE\" TEXT," + // 7: scannedCodeType
                "\"CART_SOURCE\" TEXT NOT NULL ," + // 8: cartSource
                "\"QUANTITY\" INTEGER NOT NULL ," + // 9: quantity
                "\"MAX_QUANTITY\" INTEGER NOT NULL ," + // 10: maxQuantity
                "\"CAN_MANUALLY_INCREASE_QUANTITY\" INTEGER NOT NULL ," + // 11: canManuallyIncreaseQuantity
                "\"CACHEABLE\" INTEGER NOT NULL ," + // 12: cacheable
                "\"ICON_IMAGE_URL\" TEXT," + // 13: iconImageURL
                "\"THUMBNAIL_IMAGE_URL\" TEXT," + // 14: thumbnailImageURL
                "\"DETAIL_IMAGE_URL\" TEXT);"); // 15: detailImageURL
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Dropping discards every stored cart item; ifExists avoids an error when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSISTED_CART_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement databaseStatement, PersistedCartItem entity) {
        // The cast requires a statement from greenDAO's StandardDatabase; any other
        // DatabaseStatement implementation throws ClassCastException here.
        StandardDatabaseStatement stmt = (StandardDatabaseStatement) databaseStatement;
        // Resets every parameter to NULL first, so a nullable field whose bind is skipped below is
        // written as NULL instead of keeping a value left from an earlier entity on the same
        // reused statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based: property ordinal 0 binds at index 1, ordinal 15 at
            // 16.
            stmt.bindString(1, id);
        }
        // name and productNumber are bound without a null check, matching their NOT NULL columns,
        // so the entity must carry non-null values.
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getProductNumber());

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(4, unit);
        }

        Boolean ageRestriction = entity.getAgeRestriction();
        if (ageRestriction != null) {
            // Stored as 1 for true and 0 for false; a null Boolean leaves the parameter NULL,
            // keeping three states.
            stmt.bindLong(5, ageRestriction ? 1L: 0L);
        }

        String theftProtectionDeviceString = entity.getTheftProtectionDeviceString();
        if (theftProtectionDeviceString != null) {
            stmt.bindString(6, theftProtectionDeviceString);
        }

        String scannedCodeValue = entity.getScannedCodeValue();
        if (scannedCodeValue != null) {
            stmt.bindString(7, scannedCodeValue);
        }

        String scannedCodeType = entity.getScannedCodeType();
        if (scannedCodeType != null) {
            stmt.bindString(8, scannedCodeType);
        }
        stmt.bindString(9, entity.getCartSource());
        // The int values are widened to long for bindLong; e.g. quantity 3 binds 3L.
        stmt.bindLong(10, entity.getQuantity());
        stmt.bindLong(11, entity.getMaxQuantity());
        // Primitive flags are always bound, so these columns never receive NULL.
        stmt.bindLong(12, entity.getCanManuallyIncreaseQuantity() ? 1L: 0L);
        stmt.bindLong(13, entity.getCacheable() ? 1L: 0L);

        String iconImageURL = entity.getIconImageURL();
        if (iconImageURL != null) {
            stmt.bindString(14, iconImageURL);
        }

        String thumbnailImageURL = entity.getThumbnailImageURL();
        if (thumbnailImageURL != null) {
            stmt.bindString(15, thumbnailImageURL);
        }

        String detailImageURL = entity.getDetailImageURL();
        if (detailImageURL != null) {
            stmt.bindString(16, detailImageURL);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload but on a raw SQLiteStatement; the two must be
     * changed together or inserts will differ by path.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PersistedCartItem entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getProductNumber());

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(4, unit);
        }

        Boolean ageRestriction = entity.getAgeRestriction();
        if (ageRestriction != null) {
            stmt.bindLong(5, ageRestriction ? 1L: 0L);
        }

        String theftProtectionDeviceString = entity.getTheftProtectionDeviceString();
        if (theftProtectionDeviceString != null) {
            stmt.bindString(6, theftProtectionDeviceString);
        }

        String scannedCodeValue = entity.getScannedCodeValue();
        if (scannedCodeValue != null) {
            stmt.bindString(7, scannedCodeValue);
        }

        String scannedCodeType = entity.getScannedCodeType();
        if (scannedCodeType != null) {
            stmt.bindString(8, scannedCodeType);
        }
        stmt.bindString(9, entity.getCartSource());
        stmt.bindLong(10, entity.getQuantity());
        stmt.bindLong(11, entity.getMaxQuantity());
        stmt.bindLong(12, entity.getCanManuallyIncreaseQuantity() ? 1L: 0L);
        stmt.bindLong(13, entity.getCacheable() ? 1L: 0L);

        String iconImageURL = entity.getIconImageURL();
        if (iconImageURL != null) {
            stmt.bindString(14, iconImageURL);
        }

        String thumbnailImageURL = entity.getThumbnailImageURL();
        if (thumbnailImageURL != null) {
            stmt.bindString(15, thumbnailImageURL);
        }

        String detailImageURL = entity.getDetailImageURL();
        if (detailImageURL != null) {
            stmt.bindString(16, detailImageURL);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, read at offset rather than 0 so an
        // entity can be read from a cursor whose columns start elsewhere.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PersistedCartItem readEntity(Cursor cursor, int offset) {
        // Arguments must follow column order. Nullable columns are checked with isNull so they
        // come back as null rather than an empty string or 0; AGE_RESTRICTION becomes null, or
        // getShort != 0, so 1 reads as true and 0 as false.
        PersistedCartItem entity = new PersistedCartItem(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.getString(offset + 2), // productNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // unit
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // ageRestriction
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // theftProtectionDeviceString
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scannedCodeValue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // scannedCodeType
            cursor.getString(offset + 8), // cartSource
            cursor.getInt(offset + 9), // quantity
            cursor.getInt(offset + 10), // maxQuantity
            cursor.getShort(offset + 11) != 0, // canManuallyIncreaseQuantity
            cursor.getShort(offset + 12) != 0, // cacheable
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // iconImageURL
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // thumbnailImageURL
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // detailImageURL
        );
        // A new instance per call; the three-argument overload below fills an existing one
        // instead.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PersistedCartItem entity, int offset) {
        // Overwrites every field of the given entity in place with the same column mapping as the
        // constructor path, so the two methods must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setProductNumber(cursor.getString(offset + 2));
        entity.setUnit(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Keeps the three states of the boxed flag: NULL becomes null, otherwise any non-zero
        // value becomes true.
        entity.setAgeRestriction(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setTheftProtectionDeviceString(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScannedCodeValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScannedCodeType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCartSource(cursor.getString(offset + 8));
        entity.setQuantity(cursor.getInt(offset + 9));
        entity.setMaxQuantity(cursor.getInt(offset + 10));
        // NOT NULL columns are read without isNull; a stored 0 gives false, any other number true.
        entity.setCanManuallyIncreaseQuantity(cursor.getShort(offset + 11) != 0);
        entity.setCacheable(cursor.getShort(offset + 12) != 0);
        entity.setIconImageURL(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setThumbnailImageURL(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDetailImageURL(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    /**
     * Ignores rowId because the key is the TEXT id the caller supplies, not SQLite's rowid; an
     * entity inserted with a null id gets back null here.
     */
    @Override
    public final String updateKeyAfterInsert(PersistedCartItem entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(PersistedCartItem entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PersistedCartItem entity) {
        // Expects a non-null entity, unlike getKey; returns false when the id was never set.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Declares these entities mutable, which lets AbstractDao fill existing instances through
        // the setter-based readEntity overload.
        return true;
    }

}
