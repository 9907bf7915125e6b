/*
 * Maps OrderPosition beans to the 16-column ORDER_POSITION table for greenDAO and lists the
 * positions that carry a given ORDER_ID. Writes go through the two identical bindValues overloads.
 * Reads go through readEntity, which either builds a new bean with its constructor or refills an
 * existing one through setters. All of them address columns by the Property ordinals, so a
 * column's ordinal, CREATE TABLE position, bind index and cursor offset must move together. Boxed
 * or object-typed properties map to nullable columns and are null-checked on both sides; primitive
 * ones map to NOT NULL columns and are handled without checks.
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
 * DAO for table "ORDER_POSITION".
 */
public class OrderPositionDao extends AbstractDao<OrderPosition, String> {

    /**
     * createTable and dropTable spell the table name out literally rather than using this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "ORDER_POSITION";

    /**
     * Properties of entity OrderPosition.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, bean field name, primary-key flag and column
         * name; ID is ordinal 0, hence bind index 1 and cursor column offset + 0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Double.class marks basePrice as nullable, unlike price below, whose Double.TYPE is the
         * primitive double and maps to a NOT NULL column.
         */
        public final static Property BasePrice = new Property(1, Double.class, "basePrice", false, "BASE_PRICE");
        public final static Property Price = new Property(2, Double.TYPE, "price", false, "PRICE");
        public final static Property ImageHash = new Property(3, String.class, "imageHash", false, "IMAGE_HASH");
        public final static Property IconImageURL = new Property(4, String.class, "iconImageURL", false, "ICON_IMAGE_URL");
        public final static Property ThumbnailImageURL = new Property(5, String.class, "thumbnailImageURL", false, "THUMBNAIL_IMAGE_URL");
        public final static Property DetailImageURL = new Property(6, String.class, "detailImageURL", false, "DETAIL_IMAGE_URL");
        /**
         * Boolean.TYPE: stored as INTEGER 1 or 0, never NULL.
         */
        public final static Property IsSpecialOffer = new Property(7, Boolean.TYPE, "isSpecialOffer", false, "IS_SPECIAL_OFFER");
        public final static Property ProductNumber = new Property(8, String.class, "productNumber", false, "PRODUCT_NUMBER");
        public final static Property SortKey = new Property(9, Integer.TYPE, "sortKey", false, "SORT_KEY");
        public final static Property TaxPercentage = new Property(10, Double.TYPE, "taxPercentage", false, "TAX_PERCENTAGE");
        public final static Property Quantity = new Property(11, Integer.TYPE, "quantity", false, "QUANTITY");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property TotalPrice = new Property(13, Double.TYPE, "totalPrice", false, "TOTAL_PRICE");
        public final static Property UnityDescription = new Property(14, String.class, "unityDescription", false, "UNITY_DESCRIPTION");
        /**
         * Ordinal 15 is the last column, bind index 16 and cursor column offset + 15; it holds the
         * owning order's id and may be null.
         */
        public final static Property OrderId = new Property(15, String.class, "orderId", false, "ORDER_ID");
    }

    public OrderPositionDao(DaoConfig config) {
        super(config);
    }

    public OrderPositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false, SQLite fails if
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ORDER_ID has no foreign-key constraint, so a position is tied to an order only by the
        // value stored in it.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_POSITION\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"BASE_PRICE\" REAL ," +
                "\"PRICE\" REAL NOT NULL ," +
                "\"IMAGE_HASH\" TEXT ," +
                "\"ICON_IMAGE_URL\" TEXT ," +
                "\"THUMBNAIL_IMAGE_URL\" TEXT ," +
                "\"DETAIL_IMAGE_URL\" TEXT ," +
                "\"IS_SPECIAL_OFFER\" INTEGER NOT NULL ," +
                "\"PRODUCT_NUMBER\" TEXT ," +
                "\"SORT_KEY\" INTEGER NOT NULL ," +
                "\"TAX_PERCENTAGE\" REAL NOT NULL ," +
                "\"QUANTITY\" INTEGER NOT NULL ," +
                "\"TITLE\" TEXT ," +
                "\"TOTAL_PRICE\" REAL NOT NULL ," +
                "\"UNITY_DESCRIPTION\" TEXT ," +
                "\"ORDER_ID\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_POSITION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderPosition entity) {
        // Clearing first turns every unbound parameter into NULL; without it, a statement reused
        // for the next entity would keep, say, the previous title when this one's title is null.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Unboxed only after the null check, so a null basePrice leaves parameter 2 NULL.
        Double basePrice = entity.getBasePrice();
        if (basePrice != null) {
            stmt.bindDouble(2, basePrice);
        }
        // PRICE is bound without a null check, matching its NOT NULL column.
        stmt.bindDouble(3, entity.getPrice());
        String imageHash = entity.getImageHash();
        if (imageHash != null) {
            stmt.bindString(4, imageHash);
        }
        String iconImageURL = entity.getIconImageURL();
        if (iconImageURL != null) {
            stmt.bindString(5, iconImageURL);
        }
        String thumbnailImageURL = entity.getThumbnailImageURL();
        if (thumbnailImageURL != null) {
            stmt.bindString(6, thumbnailImageURL);
        }
        String detailImageURL = entity.getDetailImageURL();
        if (detailImageURL != null) {
            stmt.bindString(7, detailImageURL);
        }
        // true becomes 1 and false becomes 0; readEntity treats any non-zero value as true.
        stmt.bindLong(8, entity.getIsSpecialOffer() ? 1L : 0L);
        String productNumber = entity.getProductNumber();
        if (productNumber != null) {
            stmt.bindString(9, productNumber);
        }
        // The int sort key and quantity widen to long for bindLong, so no value is lost.
        stmt.bindLong(10, entity.getSortKey());
        stmt.bindDouble(11, entity.getTaxPercentage());
        stmt.bindLong(12, entity.getQuantity());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
        stmt.bindDouble(14, entity.getTotalPrice());
        String unityDescription = entity.getUnityDescription();
        if (unityDescription != null) {
            stmt.bindString(15, unityDescription);
        }
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(16, orderId);
        }
    }

    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, OrderPosition entity) {
        // Same bindings for the platform SQLiteStatement path; any column change must be made in
        // both overloads.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        Double basePrice = entity.getBasePrice();
        if (basePrice != null) {
            stmt.bindDouble(2, basePrice);
        }
        stmt.bindDouble(3, entity.getPrice());
        String imageHash = entity.getImageHash();
        if (imageHash != null) {
            stmt.bindString(4, imageHash);
        }
        String iconImageURL = entity.getIconImageURL();
        if (iconImageURL != null) {
            stmt.bindString(5, iconImageURL);
        }
        String thumbnailImageURL = entity.getThumbnailImageURL();
        if (thumbnailImageURL != null) {
            stmt.bindString(6, thumbnailImageURL);
        }
        String detailImageURL = entity.getDetailImageURL();
        if (detailImageURL != null) {
            stmt.bindString(7, detailImageURL);
        }
        stmt.bindLong(8, entity.getIsSpecialOffer() ? 1L : 0L);
        String productNumber = entity.getProductNumber();
        if (productNumber != null) {
            stmt.bindString(9, productNumber);
        }
        stmt.bindLong(10, entity.getSortKey());
        stmt.bindDouble(11, entity.getTaxPercentage());
        stmt.bindLong(12, entity.getQuantity());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
        stmt.bindDouble(14, entity.getTotalPrice());
        String unityDescription = entity.getUnityDescription();
        if (unityDescription != null) {
            stmt.bindString(15, unityDescription);
        }
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(16, orderId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the ID column at offset + 0, where offset is the index of this entity's first
        // column in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public OrderPosition readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 15, which must also be the parameter order of the
        // OrderPosition constructor; nullable columns go through isNull first.
        return new OrderPosition(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1),
            cursor.getDouble(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.getShort(offset + 7) != 0,
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getDouble(offset + 10),
            cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.getDouble(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    public void readEntity(Cursor cursor, OrderPosition entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // getDouble would read a NULL BASE_PRICE as 0.0, so isNull keeps the two apart: a row with
        // BASE_PRICE NULL and PRICE 2.49 yields basePrice null and price 2.49.
        entity.setBasePrice(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setPrice(cursor.getDouble(offset + 2));
        entity.setImageHash(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconImageURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnailImageURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetailImageURL(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Reads back the 1 or 0 written by bindValues; 1 gives true and 0 gives false.
        entity.setIsSpecialOffer(cursor.getShort(offset + 7) != 0);
        entity.setProductNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSortKey(cursor.getInt(offset + 9));
        entity.setTaxPercentage(cursor.getDouble(offset + 10));
        entity.setQuantity(cursor.getInt(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTotalPrice(cursor.getDouble(offset + 13));
        entity.setUnityDescription(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOrderId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final String updateKeyAfterInsert(OrderPosition entity, long rowId) {
        // The key is the text id set before insert, so the SQLite rowId passed in is not used.
        return entity.getId();
    }

    @Override
    public String getKey(OrderPosition entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OrderPosition entity) {
        // True once the entity has an id; unlike getKey, this dereferences entity, so entity must
        // not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because every column has a setter, which lets readEntity refill an existing bean in
        // place.
        return true;
    }

    /**
     * Cached query shared by all threads, created on first use in _queryOrder_OrderPositions.
     */
    private Query<OrderPosition> Order_OrderpositionsQuery;

    /** Internal query to resolve the to-many relationship of Order. */
    public List<OrderPosition> _queryOrder_OrderPositions(String orderId) {
        // Locking on the DAO makes sure the query is built only once, even when two threads ask
        // for it first at the same time.
        synchronized (this) {
            if (Order_OrderpositionsQuery == null) {
                QueryBuilder<OrderPosition> queryBuilder = queryBuilder();
                // eq(null) creates the condition with a placeholder value, parameter 0, which is
                // set on each call below.
                queryBuilder.where(Properties.OrderId.eq(null));
                Order_OrderpositionsQuery = queryBuilder.build();
            }
        }
        // A thread-local copy of the cached query, so the parameter 0 set here is not seen by
        // other threads.
        Query<OrderPosition> query = Order_OrderpositionsQuery.forCurrentThread();
        query.setParameter(0, orderId);
        // Returns every position whose ORDER_ID equals orderId, or an empty list when there are
        // none.
        return query.list();
    }
}
