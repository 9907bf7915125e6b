/*
 * Maps EAN beans to the EAN table for greenDAO. bindValues writes an entity into a prepared
 * statement by column index, the readEntity overloads build or refill a bean from a cursor row,
 * and the key methods expose the text id. Each Property ordinal fixes its column's position in
 * CREATE TABLE, its bind index (ordinal plus one) and its cursor offset (offset plus ordinal), so
 * the ordinal and these three positions must change together. A lazily built, cached query lists
 * the barcodes of one fallback product.
 */
package com.mineto.digital.msco.core.db.greendao;

import android.database.Cursor;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "EAN".
 */
public class EANDao extends AbstractDao<EAN, String> {

    public static final String TABLENAME = "EAN";

    /**
     * Properties of entity EAN.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Ordinal 1 means bind index 2 and cursor column offset + 1; changing it means changing
         * both bindValues overloads and both readEntity methods.
         */
        public final static Property FallbackProductId = new Property(1, String.class, "fallbackProductId", false, "FALLBACK_PRODUCT_ID");
    }

    public EANDao(DaoConfig config) {
        super(config);
    }

    public EANDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"FALLBACK_PRODUCT_ID\" TEXT NOT NULL" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EAN entity) {
        // Resets every parameter to NULL first, so a reused statement never keeps the previous
        // entity's id when this one's id is null.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // FALLBACK_PRODUCT_ID is NOT NULL and bound without a check; the platform SQLiteStatement
        // rejects a null string with IllegalArgumentException, so it must be set before insert.
        stmt.bindString(2, entity.getFallbackProductId());
    }

    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, EAN entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getFallbackProductId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public EAN readEntity(Cursor cursor, int offset) {
        return new EAN(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, EAN entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFallbackProductId(cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(EAN entity, long rowId) {
        // The key is the caller-supplied text id, so the rowId SQLite assigns is not used.
        return entity.getId();
    }

    @Override
    public String getKey(EAN entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(EAN entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private Query<EAN> FallbackProduct_EansQuery;

    /** Internal query to resolve the to-many relationship of FallbackProduct. */
    public List<EAN> _queryFallbackProduct_Eans(String fallbackProductId) {
        synchronized (this) {
            // Built once under the DAO's lock and then shared; eq(null) leaves parameter 0 as a
            // placeholder that each call fills.
            if (FallbackProduct_EansQuery == null) {
                QueryBuilder<EAN> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.FallbackProductId.eq(null));
                FallbackProduct_EansQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so setting the parameter here
        // cannot race with another thread's call.
        Query<EAN> query = FallbackProduct_EansQuery.forCurrentThread();
        query.setParameter(0, fallbackProductId);
        return query.list();
    }
}
