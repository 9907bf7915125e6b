/*
 * Maps Order entities to the nine NOT NULL columns of the ORDERS table, keyed by a caller-supplied
 * text ID. bindValues writes an Order in column order, and readEntity reads it back from a cursor
 * offset, converting types on the way. Dates are stored as epoch milliseconds in INTEGER, the
 * total as REAL, and the invoice flag as 0 or 1. attachEntity links each loaded Order to the
 * session so it can load its positions and promotions and update, refresh or delete itself.
 */
package com.mineto.digital.msco.core.db.greendao;

import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
public class OrderDao extends AbstractDao<Order, String> {

    public static final String TABLENAME = "ORDERS";

    /**
     * Each ordinal is a column position: Total, ordinal 4, binds at index 5 and is read at
     * offset+4.
     */
    public static class Properties {
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, String.class, "id", true, "ID");
        public final static org.greenrobot.greendao.Property Date = new org.greenrobot.greendao.Property(1, Date.class, "date", false, "DATE");
        public final static org.greenrobot.greendao.Property OrderNr = new org.greenrobot.greendao.Property(2, String.class, "orderNr", false, "ORDER_NR");
        public final static org.greenrobot.greendao.Property PaymentType = new org.greenrobot.greendao.Property(3, String.class, "paymentType", false, "PAYMENT_TYPE");
        public final static org.greenrobot.greendao.Property Total = new org.greenrobot.greendao.Property(4, double.class, "total", false, "TOTAL");
        public final static org.greenrobot.greendao.Property TransactionId = new org.greenrobot.greendao.Property(5, String.class, "transactionId", false, "TRANSACTION_ID");
        public final static org.greenrobot.greendao.Property SiteAddress = new org.greenrobot.greendao.Property(6, String.class, "siteAddress", false, "SITE_ADDRESS");
        public final static org.greenrobot.greendao.Property EarnedLoyaltyPoints = new org.greenrobot.greendao.Property(7, int.class, "earnedLoyaltyPoints", false, "EARNED_LOYALTY_POINTS");
        public final static org.greenrobot.greendao.Property HasInvoice = new org.greenrobot.greendao.Property(8, boolean.class, "hasInvoice", false, "HAS_INVOICE");
    }


    /**
     * Stays null with the one-argument constructor; then attached Orders get no DAO, and their
     * relation getters and update, refresh and delete throw DaoException.
     */
    private DaoSession daoSession;

    public OrderDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config, null);
    }

    public OrderDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ORDERS" (...), so
        // an existing table is kept.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is INTEGER because it holds Date.getTime() milliseconds; HAS_INVOICE is INTEGER
        // because SQLite has no boolean type.
        String sql = "CREATE TABLE " +
                constraint + // ifNotExists
                "\"ORDERS\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DATE\" INTEGER NOT NULL ," + // 1: date
                "\"ORDER_NR\" TEXT NOT NULL ," + // 2: orderNr
                "\"PAYMENT_TYPE\" TEXT NOT NULL ," + // 3: paymentType
                "\"TOTAL\" REAL NOT NULL ," + // 4: total
                "\"TRANSACTION_ID\" TEXT NOT NULL ," + // 5: transactionId
                "\"SITE_ADDRESS\" TEXT NOT NULL ," + // 6: siteAddress
                "\"EARNED_LOYALTY_POINTS\" INTEGER NOT NULL ," + // 7: earnedLoyaltyPoints
                "\"HAS_INVOICE\" INTEGER NOT NULL );"; // 8: hasInvoice
        db.execSQL(sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true a missing ORDERS table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDERS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Order entity) {
        StandardDatabaseStatement compiledStatement = (StandardDatabaseStatement) stmt;
        // The statement is reused, and a null id is left unbound below, so clearing makes that id
        // NULL instead of a stale value.
        compiledStatement.clearBindings();

        String id = entity.getId();
        if (id != null) {
            compiledStatement.bindString(1, id);
        }
        // getTime gives milliseconds since the epoch; a null date throws NullPointerException
        // here, so date is required.
        compiledStatement.bindLong(2, entity.getDate().getTime());
        // The text columns bound from here on must be non-null, matching their NOT NULL
        // declarations.
        compiledStatement.bindString(3, entity.getOrderNr());
        compiledStatement.bindString(4, entity.getPaymentType());
        compiledStatement.bindDouble(5, entity.getTotal());
        compiledStatement.bindString(6, entity.getTransactionId());
        compiledStatement.bindString(7, entity.getSiteAddress());
        // Widening the int to long loses nothing.
        compiledStatement.bindLong(8, (long) entity.getEarnedLoyaltyPoints());
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        compiledStatement.bindLong(9, (long) (entity.getHasInvoice() ? 1l : 0l));
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Order entity) {
        // Same column order and conversions as the overload above, for a plain SQLiteStatement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getDate().getTime());
        stmt.bindString(3, entity.getOrderNr());
        stmt.bindString(4, entity.getPaymentType());
        stmt.bindDouble(5, entity.getTotal());
        stmt.bindString(6, entity.getTransactionId());
        stmt.bindString(7, entity.getSiteAddress());
        stmt.bindLong(8, (long) entity.getEarnedLoyaltyPoints());
        stmt.bindLong(9, (long) (entity.getHasInvoice() ? 1l : 0l));
    }

    @Override
    public final void attachEntity(Order entity) {
        super.attachEntity(entity);
        // Gives the entity the session so its lazy lists and active methods can work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reading at offset+0 lets the key come from a joined row as well.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Order readEntity(Cursor cursor, int offset) {
        // Reads nine consecutive columns from offset. The stored long goes into new Date and
        // restores the same instant that bindValues wrote.
        Order entity = new Order(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                new Date(cursor.getLong(offset + 1)), // date
                cursor.getString(offset + 2), // orderNr
                cursor.getString(offset + 3), // paymentType
                cursor.getDouble(offset + 4), // total
                cursor.getString(offset + 5), // transactionId
                cursor.getString(offset + 6), // siteAddress
                cursor.getInt(offset + 7), // earnedLoyaltyPoints
                cursor.getShort(offset + 8) != 0 // hasInvoice
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Order entity, int offset) {
        // Fills an existing instance in place, using the same column order and conversions as the
        // constructor variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(new Date(cursor.getLong(offset + 1)));
        entity.setOrderNr(cursor.getString(offset + 2));
        entity.setPaymentType(cursor.getString(offset + 3));
        entity.setTotal(cursor.getDouble(offset + 4));
        entity.setTransactionId(cursor.getString(offset + 5));
        entity.setSiteAddress(cursor.getString(offset + 6));
        entity.setEarnedLoyaltyPoints(cursor.getInt(offset + 7));
        // getShort(...) != 0 maps 1 to true and 0 to false.
        entity.setHasInvoice(cursor.getShort(offset + 8) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final String updateKeyAfterInsert(Order entity, long rowId) {
        // The text id was supplied before insert, so the rowId is not used as the key.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(Order entity) {
        // A null entity yields a null key instead of an exception.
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
    public boolean hasKey(Order entity) {
        // Dereferences entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
