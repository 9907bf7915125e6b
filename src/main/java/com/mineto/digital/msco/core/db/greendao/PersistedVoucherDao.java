/*
 * Maps PersistedVoucher objects to rows of the PERSISTED_VOUCHER SQLite table for greenDAO, whose
 * AbstractDao makes the calls into this class. On a write, bindValues copies an entity's sixteen
 * fields into statement parameters in column order. On a read, readEntity or readKey pulls the
 * same columns back from a cursor, starting at an offset the caller gives. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus one) and the cursor
 * reads (offset plus ordinal) all follow one order, so a column that is added or moved must change
 * in every one of these places. The text id is the primary key.
 */
package com.mineto.digital.msco.core.db.greendao;

import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;
/**
 * DAO for table "PERSISTED_VOUCHER".
 */
public class PersistedVoucherDao extends AbstractDao<PersistedVoucher, String> {

    /**
     * createTable and dropTable write this table name as their own literal instead of using this
     * constant, so a rename must change both.
     */
    public static final String TABLENAME = "PERSISTED_VOUCHER";

    /**
     * Properties of entity PersistedVoucher.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the column's ordinal, Java type, field name, primary-key flag and
         * column name; only Id has the primary-key flag set. The ordinal is the column's position
         * relative to the offset in cursor reads.
         */
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Subtitle = new Property(2, String.class, "subtitle", false, "SUBTITLE");
        public static final Property Thumbnail = new Property(3, String.class, "thumbnail", false, "THUMBNAIL");
        /**
         * Date properties are stored in INTEGER columns as epoch milliseconds.
         */
        public static final Property ValidFrom = new Property(4, java.util.Date.class, "validFrom", false, "VALID_FROM");
        public static final Property ValidUntil = new Property(5, java.util.Date.class, "validUntil", false, "VALID_UNTIL");
        public static final Property Conditions = new Property(6, String.class, "conditions", false, "CONDITIONS");
        public static final Property DetailsTitle = new Property(7, String.class, "detailsTitle", false, "DETAILS_TITLE");
        public static final Property DetailsDescription = new Property(8, String.class, "detailsDescription", false, "DETAILS_DESCRIPTION");
        public static final Property FineprintTitle = new Property(9, String.class, "fineprintTitle", false, "FINEPRINT_TITLE");
        public static final Property FineprintDescription = new Property(10, String.class, "fineprintDescription", false, "FINEPRINT_DESCRIPTION");
        /**
         * The Integer property maps to an INTEGER column: it is bound with bindLong and read back
         * with getInt.
         */
        public static final Property RequiredLoyaltyPoints = new Property(11, Integer.class, "requiredLoyaltyPoints", false, "REQUIRED_LOYALTY_POINTS");
        public static final Property IconImageUrl = new Property(12, String.class, "iconImageUrl", false, "ICON_IMAGE_URL");
        public static final Property ThumbnailImageUrl = new Property(13, String.class, "thumbnailImageUrl", false, "THUMBNAIL_IMAGE_URL");
        public static final Property DetailImageUrl = new Property(14, String.class, "detailImageUrl", false, "DETAIL_IMAGE_URL");
        public static final Property Source = new Property(15, String.class, "source", false, "SOURCE");
    }


    /**
     * Passes a null session to AbstractDao; only the two-argument constructor supplies a
     * DaoSession.
     */
    public PersistedVoucherDao(DaoConfig config) {
        super(config, null);
    }
    
    public PersistedVoucherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID, NAME and SOURCE are NOT NULL and every other column accepts NULL, which matches the
        // null checks in bindValues and the isNull checks in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSISTED_VOUCHER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"SUBTITLE\" TEXT," + // 2: subtitle
                "\"THUMBNAIL\" TEXT," + // 3: thumbnail
                "\"VALID_FROM\" INTEGER," + // 4: validFrom
                "\"VALID_UNTIL\" INTEGER," + // 5: validUntil
                "\"CONDITIONS\" TEXT," + // 6: conditions
                "\"DETAILS_TITLE\" TEXT," + // 7: detailsTitle
                "\"DETAILS_DESCRIPTION\" TEXT," + // 8: detailsDescription
                "\"FINEPRINT_TITLE\" TEXT," + // 9: fineprintTitle
                "\"FINEPRINT_DESCRIPTION\" TEXT," + // 10: fineprintDescription
                "\"REQUIRED_LOYALTY_POINTS\" INTEGER," + // 11: requiredLoyaltyPoints
                "\"ICON_IMAGE_URL\" TEXT," + // 12: iconImageUrl
                "\"THUMBNAIL_IMAGE_URL\" TEXT," + // 13: thumbnailImageUrl
                "\"DETAIL_IMAGE_URL\" TEXT," + // 14: detailImageUrl
                "\"SOURCE\" TEXT NOT NULL );"); // 15: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSISTED_VOUCHER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement statement, PersistedVoucher entity) {
        // The cast expects the statement to come from a StandardDatabase.
        StandardDatabaseStatement stmt = (StandardDatabaseStatement) statement;
        // Clearing first means a parameter skipped below for a null field binds as NULL instead of
        // keeping a value bound earlier.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // SQLite parameter indexes start at 1, so column ordinal 0 (id) binds at 1 and ordinal
            // 15 (source) binds at 16.
            stmt.bindString(1, id);
        }
        // Name is bound with no null check, and NAME is NOT NULL, so a voucher needs a name before
        // it is written.
        stmt.bindString(2, entity.getName());
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(3, subtitle);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(4, thumbnail);
        }
 
        java.util.Date validFrom = entity.getValidFrom();
        if (validFrom != null) {
            // Stored as epoch milliseconds: a Date whose getTime() is 1000 binds 1000, and
            // readEntity turns 1000 back into new Date(1000).
            stmt.bindLong(5, validFrom.getTime());
        }
 
        java.util.Date validUntil = entity.getValidUntil();
        if (validUntil != null) {
            stmt.bindLong(6, validUntil.getTime());
        }
 
        String conditions = entity.getConditions();
        if (conditions != null) {
            stmt.bindString(7, conditions);
        }
 
        String detailsTitle = entity.getDetailsTitle();
        if (detailsTitle != null) {
            stmt.bindString(8, detailsTitle);
        }
 
        String detailsDescription = entity.getDetailsDescription();
        if (detailsDescription != null) {
            stmt.bindString(9, detailsDescription);
        }
 
        String fineprintTitle = entity.getFineprintTitle();
        if (fineprintTitle != null) {
            stmt.bindString(10, fineprintTitle);
        }
 
        String fineprintDescription = entity.getFineprintDescription();
        if (fineprintDescription != null) {
            stmt.bindString(11, fineprintDescription);
        }
 
        Integer requiredLoyaltyPoints = entity.getRequiredLoyaltyPoints();
        if (requiredLoyaltyPoints != null) {
            // The Integer is unboxed and widened to long, so 250 points binds as 250L.
            stmt.bindLong(12, requiredLoyaltyPoints);
        }
 
        String iconImageUrl = entity.getIconImageUrl();
        if (iconImageUrl != null) {
            stmt.bindString(13, iconImageUrl);
        }
 
        String thumbnailImageUrl = entity.getThumbnailImageUrl();
        if (thumbnailImageUrl != null) {
            stmt.bindString(14, thumbnailImageUrl);
        }
 
        String detailImageUrl = entity.getDetailImageUrl();
        if (detailImageUrl != null) {
            stmt.bindString(15, detailImageUrl);
        }
        // Like name, source is bound unconditionally into a NOT NULL column.
        stmt.bindString(16, entity.getSource());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement, so the two overloads must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PersistedVoucher entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getName());
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(3, subtitle);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(4, thumbnail);
        }
 
        java.util.Date validFrom = entity.getValidFrom();
        if (validFrom != null) {
            stmt.bindLong(5, validFrom.getTime());
        }
 
        java.util.Date validUntil = entity.getValidUntil();
        if (validUntil != null) {
            stmt.bindLong(6, validUntil.getTime());
        }
 
        String conditions = entity.getConditions();
        if (conditions != null) {
            stmt.bindString(7, conditions);
        }
 
        String detailsTitle = entity.getDetailsTitle();
        if (detailsTitle != null) {
            stmt.bindString(8, detailsTitle);
        }
 
        String detailsDescription = entity.getDetailsDescription();
        if (detailsDescription != null) {
            stmt.bindString(9, detailsDescription);
        }
 
        String fineprintTitle = entity.getFineprintTitle();
        if (fineprintTitle != null) {
            stmt.bindString(10, fineprintTitle);
        }
 
        String fineprintDescription = entity.getFineprintDescription();
        if (fineprintDescription != null) {
            stmt.bindString(11, fineprintDescription);
        }
 
        Integer requiredLoyaltyPoints = entity.getRequiredLoyaltyPoints();
        if (requiredLoyaltyPoints != null) {
            stmt.bindLong(12, requiredLoyaltyPoints);
        }
 
        String iconImageUrl = entity.getIconImageUrl();
        if (iconImageUrl != null) {
            stmt.bindString(13, iconImageUrl);
        }
 
        String thumbnailImageUrl = entity.getThumbnailImageUrl();
        if (thumbnailImageUrl != null) {
            stmt.bindString(14, thumbnailImageUrl);
        }
 
        String detailImageUrl = entity.getDetailImageUrl();
        if (detailImageUrl != null) {
            stmt.bindString(15, detailImageUrl);
        }
        stmt.bindString(16, entity.getSource());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PersistedVoucher readEntity(Cursor cursor, int offset) {
        // The offset lets these columns come after others in a wider row: with offset 3, id is
        // read from cursor column 3 and source from column 18. Nullable columns are tested with
        // isNull first, because getLong and getInt return primitives, which cannot carry null.
        PersistedVoucher entity = new PersistedVoucher( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subtitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnail
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // validFrom
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // validUntil
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // conditions
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // detailsTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // detailsDescription
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fineprintTitle
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fineprintDescription
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // requiredLoyaltyPoints
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // iconImageUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // thumbnailImageUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // detailImageUrl
            cursor.getString(offset + 15) // source
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PersistedVoucher entity, int offset) {
        // Overwrites every field of an existing instance in place, in the same column order as the
        // constructor path above, so a field left out here would keep its old value after a
        // reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Name and source are read without isNull because their columns are NOT NULL.
        entity.setName(cursor.getString(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValidFrom(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setValidUntil(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setConditions(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDetailsTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDetailsDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFineprintTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFineprintDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRequiredLoyaltyPoints(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setIconImageUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setThumbnailImageUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDetailImageUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSource(cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(PersistedVoucher entity, long rowId) {
        // The key is the text ID, not SQLite's rowid, so rowId is ignored and the entity's own id
        // is returned; the id must be set before insert, since ID is NOT NULL.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PersistedVoucher entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PersistedVoucher entity) {
        // Any non-null id counts as a key; the value is not checked against the table.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao updates and refreshes on these entities.
        return true;
    }
    
}
