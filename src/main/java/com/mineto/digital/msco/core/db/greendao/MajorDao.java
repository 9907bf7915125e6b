/*
 * Maps Major rows to and from the MAJOR table, which has a text primary key ID and a required
 * SITE_ID, on top of greenDAO's AbstractDao. Writes go through bindValues, and reads go through
 * readKey and readEntity at a cursor offset. attachEntity gives each loaded entity the session it
 * needs to resolve its relations. The deep methods share one cached SELECT that left-joins SITE,
 * so a Major and its Site are read from the same row, with the Site columns starting right after
 * the Major columns.
 */
package com.mineto.digital.msco.core.db.greendao;

import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
public class MajorDao extends AbstractDao<Major, String> {

    public static final String TABLENAME = "MAJOR";

    /**
     * Properties of entity Major.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position: bind index ordinal+1 in bindValues and cursor index
         * offset+ordinal in readEntity. The true flag marks the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Ordinal 1 binds at index 2 and reads at offset+1; _querySite_Majors filters on this
         * column.
         */
        public final static Property SiteId = new Property(1, String.class, "siteId", false, "SITE_ID");
    }


    /**
     * Stays null with the one-argument constructor; getSelectDeep dereferences it, so the deep
     * queries need the session constructor.
     */
    private DaoSession daoSession;

    /**
     * Constructor without a DAO session.
     */
    public MajorDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config, null);
    }

    public MajorDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "MAJOR" (...),
        // which leaves an existing table alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " +
                constraint + // ifNotExists
                "\"MAJOR\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SITE_ID\" TEXT NOT NULL );"; // 1: siteId
        db.execSQL(sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true the statement reads DROP TABLE IF EXISTS "MAJOR", so a missing table
        // is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAJOR\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Major entity) {
        StandardDatabaseStatement compiledStatement = (StandardDatabaseStatement) stmt;
        // The statement is reused across rows, and a null id below is left unbound, so clearing
        // first makes it NULL instead of the previous row's id.
        compiledStatement.clearBindings();

        String id = entity.getId();
        if (id != null) {
            compiledStatement.bindString(1, id);
        }
        // Bound unconditionally, so siteId must be non-null, matching the NOT NULL column.
        compiledStatement.bindString(2, entity.getSiteId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Major entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getSiteId());
    }

    @Override
    public final void attachEntity(Major entity) {
        super.attachEntity(entity);
        // After the base class registers the entity, the session lets the entity resolve its
        // relations.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only column 0 at the given offset, so a key can also be read from a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Major readEntity(Cursor cursor, int offset) {
        // Reads two consecutive columns from offset: with offset 0, id is column 0 and siteId is
        // column 1.
        Major entity = new Major(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getString(offset + 1) // siteId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Major entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSiteId(cursor.getString(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final String updateKeyAfterInsert(Major entity, long rowId) {
        // The key is the caller-supplied text id, so the SQLite rowId is ignored and the id is
        // returned unchanged.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(Major entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Major entity) {
        // Unlike getKey, this dereferences entity, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "majors" to-many relationship of Site.
     */
    public List<Major> _querySite_Majors(String siteId) {
        // Building the query template once under the DAO's lock keeps two threads from each
        // creating it; only the build is locked, not the run.
        synchronized (this) {
            if (site_MajorsQuery == null) {
                QueryBuilder<Major> queryBuilder = queryBuilder();
                // eq(null) only reserves positional parameter 0; each call fills in the real
                // siteId below.
                queryBuilder.where(Properties.SiteId.eq(null));
                queryBuilder.orderRaw("T.'ID' ASC");
                site_MajorsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter leaves
        // other threads' use of the shared template untouched.
        Query<Major> query = site_MajorsQuery.forCurrentThread();
        query.setParameter(0, siteId);
        return query.list();
    }

    private Query<Major> site_MajorsQuery;

    private String selectDeep;

    public String getSelectDeep() {
        // Built once and cached; the trailing space lets callers append a WHERE clause directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Major columns come first, so their indices 0 and 1 match readEntity at offset 0.
            org.greenrobot.greendao.internal.SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            org.greenrobot.greendao.internal.SqlUtils.appendColumns(builder, "T0", daoSession.getSiteDao().getAllColumns());
            builder.append(" FROM MAJOR T");
            // LEFT JOIN keeps Majors whose SITE_ID matches no Site; for those rows the T0 columns
            // are NULL.
            builder.append(" LEFT JOIN SITE T0 ON T.\"SITE_ID\"=T0.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public Major loadCurrentDeep(Cursor cursor, boolean lock) {
        Major entity = loadCurrent(cursor, 0, lock);
        // Site columns start after the Major's own: with two Major columns the offset is 2.
        int offset = getAllColumns().length;

        Site site = loadCurrentOther(daoSession.getSiteDao(), cursor, offset);
        // A null result leaves the entity's current site in place.
        if (site != null) {
            entity.setSite(site);
        }

        return entity;
    }

    public Major loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary-key equality with a ? placeholder, which is filled from keyArray.
        org.greenrobot.greendao.internal.SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = ((StandardDatabase) db).getSQLiteDatabase().rawQuery(sql, keyArray);

        try {
            // No row gives null. A second row is rejected, for example with "Expected unique
            // result, but count was 2".
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single read is not already inside a locked identity scope.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new Major objects.
     */
    public List<Major> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Major> list = new ArrayList<Major>(count);

        // An empty cursor returns an empty list and never locks the scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop, which is why each row is read with lock
            // false; reserveRoom uses the same count that presizes the list.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps an exception while reading a row from leaving the
                // scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    public List<Major> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<Major> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the cached SELECT, so it must be a whole clause such as
        // WHERE T."SITE_ID"=?; selectionArg fills the placeholders in order.
        Cursor cursor = ((StandardDatabase) db).getSQLiteDatabase().rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
