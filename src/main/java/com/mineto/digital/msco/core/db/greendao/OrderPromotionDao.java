/*
 * Stores OrderPromotion beans in the four-column ORDER_PROMOTION table for greenDAO and lists the
 * promotions whose ORDER_ID matches a given order id. Entities are written through bindValues and
 * read back through readEntity, all addressing columns by the Property ordinals, so a column's
 * ordinal, position, bind index and cursor offset must change together. Only VALUE is NOT NULL;
 * id, title and orderId are null-checked on both the write and the read side.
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
 * DAO for table "ORDER_PROMOTION".
 */
public class OrderPromotionDao extends AbstractDao<OrderPromotion, String> {

    public static final String TABLENAME = "ORDER_PROMOTION";

    /**
     * Properties of entity OrderPromotion.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        /**
         * Double.TYPE: VALUE is a primitive NOT NULL column at ordinal 2, bind index 3 and cursor
         * column offset + 2.
         */
        public final static Property Value = new Property(2, Double.TYPE, "value", false, "VALUE");
        public final static Property OrderId = new Property(3, String.class, "orderId", false, "ORDER_ID");
    }

    public OrderPromotionDao(DaoConfig config) {
        super(config);
    }

    public OrderPromotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is a text primary key with no default, so every promotion needs an id before insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_PROMOTION\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TITLE\" TEXT ," +
                "\"VALUE\" REAL NOT NULL ," +
                "\"ORDER_ID\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_PROMOTION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderPromotion entity) {
        // Clearing first means a promotion with a null title is stored with TITLE NULL, even when
        // the statement last held another promotion's title.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // Bound without a null check; a zero or negative value is stored as given.
        stmt.bindDouble(3, entity.getValue());
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(4, orderId);
        }
    }

    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, OrderPromotion entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindDouble(3, entity.getValue());
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(4, orderId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public OrderPromotion readEntity(Cursor cursor, int offset) {
        // The argument order id, title, value, orderId matches both the column order and the
        // OrderPromotion constructor.
        return new OrderPromotion(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getDouble(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, OrderPromotion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // VALUE is NOT NULL, so it is read directly, without an isNull check.
        entity.setValue(cursor.getDouble(offset + 2));
        entity.setOrderId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(OrderPromotion entity, long rowId) {
        // The id is supplied by the caller, so the rowId SQLite assigns is not used as the key.
        return entity.getId();
    }

    @Override
    public String getKey(OrderPromotion entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OrderPromotion entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built lazily once and shared across threads; it is reached only through
     * _queryOrder_OrderPromotions.
     */
    private Query<OrderPromotion> Order_OrderpromotionsQuery;

    /** Internal query to resolve the to-many relationship of Order. */
    public List<OrderPromotion> _queryOrder_OrderPromotions(String orderId) {
        synchronized (this) {
            if (Order_OrderpromotionsQuery == null) {
                QueryBuilder<OrderPromotion> queryBuilder = queryBuilder();
                // Parameter 0 is a placeholder that each call fills with its orderId.
                queryBuilder.where(Properties.OrderId.eq(null));
                Order_OrderpromotionsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy, so concurrent calls with different order ids do not
        // overwrite each other's parameter.
        Query<OrderPromotion> query = Order_OrderpromotionsQuery.forCurrentThread();
        query.setParameter(0, orderId);
        return query.list();
    }
}
