/*
 * Maps Site objects to rows of the SITE table and back for greenDAO's AbstractDao, keyed by the
 * text ID column. Each field's ordinal in Properties plays three roles. It is the column position
 * in createTable and the cursor offset that readEntity and readKey read from. Plus one, it is the
 * bind index used by both bindValues overloads, so all four places must change together.
 * createTable and dropTable are static and take a Database directly, so they can run before any
 * DAO exists, as the migration steps do. When the DAO is built with a DaoSession, attachEntity
 * hands that session to each entity it attaches.
 */
package com.mineto.digital.msco.core.db.greendao;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SITE".
 */
public class SiteDao extends AbstractDao<Site, String> {

    /**
     * The SQL in createTable and dropTable spells out "SITE" instead of using this constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "SITE";
    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * every entity it attaches.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity Site.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag, and its type is String, so the key is the site's
         * own text id rather than an SQLite row id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property Street = new Property(3, String.class, "street", false, "STREET");
        public final static Property Country = new Property(4, String.class, "country", false, "COUNTRY");
        /**
         * The three flags are Booleans stored in INTEGER columns as 1 or 0, and ordinals 5 to 7
         * map to bind indices 6 to 8.
         */
        public final static Property NavigationEnabled = new Property(5, Boolean.class, "navigationEnabled", false, "NAVIGATION_ENABLED");
        public final static Property SelfcheckoutEnabled = new Property(6, Boolean.class, "selfcheckoutEnabled", false, "SELFCHECKOUT_ENABLED");
        public final static Property CartLimitActive = new Property(7, Boolean.class, "cartLimitActive", false, "CART_LIMIT_ACTIVE");
        /**
         * An Integer held in an INTEGER column and bound with bindLong, which widens it without
         * changing the value.
         */
        public final static Property CartLimit = new Property(8, Integer.class, "cartLimit", false, "CART_LIMIT");
        /**
         * Latitude and longitude are nullable Doubles in REAL columns, so a missing coordinate
         * stays NULL rather than becoming 0.0.
         */
        public final static Property Latitude = new Property(9, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(10, Double.class, "longitude", false, "LONGITUDE");
    }

    /**
     * Leaves daoSession unset, so entities attached through this DAO get no session.
     */
    public SiteDao(DaoConfig config) {
        super(config, null);
    }

    /**
     * Keeps the session in the superclass and also in its own field, which attachEntity reads.
     */
    public SiteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has SITE does
        // nothing instead of failing, and the version 8 migration passes true.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID and NAME are the only NOT NULL columns; every other column accepts NULL, matching the
        // null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"SITE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"CITY\" TEXT," + // 2: city
                "\"STREET\" TEXT," + // 3: street
                "\"COUNTRY\" TEXT," + // 4: country
                "\"NAVIGATION_ENABLED\" INTEGER," + // 5: navigationEnabled
                "\"SELFCHECKOUT_ENABLED\" INTEGER," + // 6: selfcheckoutEnabled
                "\"CART_LIMIT_ACTIVE\" INTEGER," + // 7: cartLimitActive
                "\"CART_LIMIT\" INTEGER," + // 8: cartLimit
                "\"LATITUDE\" REAL," + // 9: latitude
                "\"LONGITUDE\" REAL);"); // 10: longitude
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "SITE", which does nothing when
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SITE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Site entity) {
        // Clearing first matters when a statement was bound before: any parameter skipped below
        // because its value is null is then NULL, not the earlier entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which the NOT NULL ID column refuses.
            stmt.bindString(1, id);
        }
        // Name is bound without a null check, matching the NOT NULL NAME column, so it must be set
        // before the entity is written.
        stmt.bindString(2, entity.getName());

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(4, street);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }

        Boolean navigationEnabled = entity.getNavigationEnabled();
        if (navigationEnabled != null) {
            // true becomes 1 and false becomes 0, while null skips the bind so the column stays
            // NULL, which keeps three states: true, false and unset.
            stmt.bindLong(6, navigationEnabled ? 1L : 0L);
        }

        Boolean selfcheckoutEnabled = entity.getSelfcheckoutEnabled();
        if (selfcheckoutEnabled != null) {
            stmt.bindLong(7, selfcheckoutEnabled ? 1L : 0L);
        }

        Boolean cartLimitActive = entity.getCartLimitActive();
        if (cartLimitActive != null) {
            stmt.bindLong(8, cartLimitActive ? 1L : 0L);
        }

        Integer cartLimit = entity.getCartLimit();
        if (cartLimit != null) {
            // The Integer is bound with bindLong, so 50 is stored as 50 and any int value fits.
            stmt.bindLong(9, cartLimit);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(10, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(11, longitude);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Site entity) {
        // Same column order and null handling as the DatabaseStatement overload above, but for a
        // plain Android SQLiteStatement, so the two must be kept in step whenever a column
        // changes.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getName());

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(4, street);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }

        Boolean navigationEnabled = entity.getNavigationEnabled();
        if (navigationEnabled != null) {
            stmt.bindLong(6, navigationEnabled ? 1L : 0L);
        }

        Boolean selfcheckoutEnabled = entity.getSelfcheckoutEnabled();
        if (selfcheckoutEnabled != null) {
            stmt.bindLong(7, selfcheckoutEnabled ? 1L : 0L);
        }

        Boolean cartLimitActive = entity.getCartLimitActive();
        if (cartLimitActive != null) {
            stmt.bindLong(8, cartLimitActive ? 1L : 0L);
        }

        Integer cartLimit = entity.getCartLimit();
        if (cartLimit != null) {
            stmt.bindLong(9, cartLimit);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(10, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(11, longitude);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Site readEntity(Cursor cursor, int offset) {
        // offset is where SITE's columns start in the cursor row, so the same code reads a plain
        // SITE query at offset 0 or SITE columns placed after other columns. For example, offset 3
        // reads id from column 3 and longitude from column 13. Flags are read as getShort != 0, so
        // any nonzero stored value means true.
        Site entity = new Site(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // city
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // street
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // navigationEnabled
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // selfcheckoutEnabled
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // cartLimitActive
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // cartLimit
                cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // latitude
                cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10) // longitude
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Site entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets and null
        // rules as the constructor form above, so a NULL column clears the old value rather than
        // keeping it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Only name is read without an isNull check, since its column is NOT NULL.
        entity.setName(cursor.getString(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStreet(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNavigationEnabled(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setSelfcheckoutEnabled(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setCartLimitActive(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setCartLimit(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLatitude(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setLongitude(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
    }

    @Override
    public final String updateKeyAfterInsert(Site entity, long rowId) {
        // The key is the text id the entity already carries, so the rowId that SQLite assigns on
        // insert is not used as the key.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(Site entity) {
        // Accepts a null entity and returns a null key instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Site entity) {
        // Only a non-null id counts as having a key.
        return entity.getId() != null;
    }

    @Override
    public final void attachEntity(Site entity) {
        // The superclass call runs first so the entity is registered with the DAO before it
        // receives the session; with the one-argument constructor, the session passed here is
        // null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
