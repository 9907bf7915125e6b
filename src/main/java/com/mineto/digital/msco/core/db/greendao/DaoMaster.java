/*
 * A greenDAO master for schema version 21 that ties nine DAO classes to one database. Building it
 * with a database registers each DAO class with the base master, which keeps one DaoConfig per
 * class in daoConfigMap, and newSession passes that map to a DaoSession. The static
 * createAllTables and dropAllTables run each DAO's own table statement in the same fixed order.
 * OpenHelper creates every table when the database file is first created. DevOpenHelper handles
 * any version change by dropping and recreating all tables, so every stored row is lost.
 */
package com.mineto.digital.msco.core.db.greendao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
/**
 * Master of DAO (schema version 21): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same number goes to the base master and to both open helpers, so raising it makes
     * DevOpenHelper.onUpgrade drop every table in existing databases.
     */
    public static final int SCHEMA_VERSION = 21;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE; with ifNotExists false, a table that already
        // exists makes the SQL statement fail.
        OrderDao.createTable(db, ifNotExists);
        OrderPositionDao.createTable(db, ifNotExists);
        OrderPromotionDao.createTable(db, ifNotExists);
        FallbackProductDao.createTable(db, ifNotExists);
        EANDao.createTable(db, ifNotExists);
        SiteDao.createTable(db, ifNotExists);
        MajorDao.createTable(db, ifNotExists);
        PersistedCartItemDao.createTable(db, ifNotExists);
        PersistedVoucherDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails, as plain SQL DROP TABLE
        // does.
        OrderDao.dropTable(db, ifExists);
        OrderPositionDao.dropTable(db, ifExists);
        OrderPromotionDao.dropTable(db, ifExists);
        FallbackProductDao.dropTable(db, ifExists);
        EANDao.dropTable(db, ifExists);
        SiteDao.dropTable(db, ifExists);
        MajorDao.dropTable(db, ifExists);
        PersistedCartItemDao.dropTable(db, ifExists);
        PersistedVoucherDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate, or the dropping onUpgrade,
        // before the session exists.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the raw Android database so that both constructors share the registration path below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // DaoSession looks up each DAO's config in the map filled here, so this list and the
        // session's list must name the same DAO classes.
        super(db, SCHEMA_VERSION);
        registerDaoClass(OrderDao.class);
        registerDaoClass(OrderPositionDao.class);
        registerDaoClass(OrderPromotionDao.class);
        registerDaoClass(FallbackProductDao.class);
        registerDaoClass(EANDao.class);
        registerDaoClass(SiteDao.class);
        registerDaoClass(MajorDao.class);
        registerDaoClass(PersistedCartItemDao.class);
        registerDaoClass(PersistedVoucherDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default Session scope keeps one cached object per key for the life of the returned
        // session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a newly created file, where no
            // table exists yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that tables missing in older schemas are skipped; onCreate then
            // rebuilds them empty, whatever oldVersion was.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
