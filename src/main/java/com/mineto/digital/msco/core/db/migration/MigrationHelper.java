/*
 * Upgrades an existing database schema step by step, running in ascending order each migration
 * whose target version is above the version the database was opened at. getMigrations builds a
 * fresh, sorted list of the nested Migration classes on every call and refuses duplicate versions.
 * The constructor calls it through checkMigrationConsistency, so a duplicate, or a version above
 * 21, throws as soon as the helper is created. The migrations create tables with IF NOT EXISTS,
 * add columns, or clear and rebuild cart data. Most column additions go through
 * executeSQLWithoutThrowing, which logs SQL failures and skips them, while direct execSQL failures
 * leave onUpgrade.
 */
package com.mineto.digital.msco.core.db.migration;

import org.greenrobot.greendao.database.Database;
import timber.log.Timber;

import android.content.Context;
import android.database.SQLException;

import com.mineto.digital.msco.core.db.greendao.DaoMaster;
import com.mineto.digital.msco.core.db.greendao.EANDao;
import com.mineto.digital.msco.core.db.greendao.FallbackProductDao;
import com.mineto.digital.msco.core.db.greendao.MajorDao;
import com.mineto.digital.msco.core.db.greendao.OrderDao;
import com.mineto.digital.msco.core.db.greendao.OrderPositionDao;
import com.mineto.digital.msco.core.db.greendao.OrderPromotionDao;
import com.mineto.digital.msco.core.db.greendao.PersistedCartItemDao;
import com.mineto.digital.msco.core.db.greendao.PersistedVoucherDao;
import com.mineto.digital.msco.core.db.greendao.SiteDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MigrationHelper extends DaoMaster.OpenHelper {
    /**
     * name is the database name handed to the superclass, and building the helper throws if the
     * migration list is inconsistent.
     */
    public MigrationHelper(Context context, String name) {
        super(context, name, null);
        checkMigrationConsistency();
    }

    private void checkMigrationConsistency() {
        for (Migration migration : getMigrations()) {
            // 21 is the highest version any migration may target, so adding MigrationV22 also
            // needs this bound raised, or construction throws IllegalStateException. Because
            // getMigrations runs first, a duplicate version throws IllegalArgumentException here
            // as well.
            if (migration.getVersion() > 21) {
                throw new IllegalStateException("There is a migration for a version higher than " +
                        "the current schema. That probably means you forgot to update the schema " +
                        "version in the MainGenerator.");
            }
        }
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // newVersion is not consulted, so every migration above oldVersion runs. For example,
        // upgrading from 17 runs V18, V19, V20 and V21 in that order. Upgrading from 10 runs V12
        // through V21, since no migration targets 11.
        for (Migration migration : getMigrations()) {
            if (oldVersion < migration.getVersion()) {
                // An exception thrown here ends the loop, so no later migration runs.
                migration.runMigration(db);
            }
        }
    }

    private List<Migration> getMigrations() {
        // The order of these adds does not matter because the list is sorted below; only distinct
        // versions matter.
        List<Migration> migrations = new ArrayList<>();
        migrations.add(new MigrationV2());
        migrations.add(new MigrationV5());
        migrations.add(new MigrationV6());
        migrations.add(new MigrationV7());
        migrations.add(new MigrationV8());
        migrations.add(new MigrationV9());
        migrations.add(new MigrationV10());
        migrations.add(new MigrationV12());
        migrations.add(new MigrationV13());
        migrations.add(new MigrationV14());
        migrations.add(new MigrationV15());
        migrations.add(new MigrationV16());
        migrations.add(new MigrationV17());
        migrations.add(new MigrationV18());
        migrations.add(new MigrationV19());
        migrations.add(new MigrationV20());
        migrations.add(new MigrationV21());
        // Sorting by Integer value puts versions in ascending order, so equal versions, if any,
        // end up next to each other.
        Collections.sort(migrations, (migration, otherMigration) -> migration.getVersion().compareTo(otherMigration.getVersion()));
        // Comparing only neighbours is enough after sorting. The size() - 1 bound stops at the
        // last pair, and a list of zero or one items skips the check. Objects.equals compares the
        // boxed versions by value.
        for (int i = 0; i < migrations.size() - 1; i++) {
            if (Objects.equals(migrations.get(i).getVersion(), migrations.get(i + 1).getVersion())) {
                throw new IllegalArgumentException("Cannot have two migrations which target the " +
                        "same version. You probably forgot changing the version when copying a " +
                        "migration, had a merge error, or accidentally added the same migration " +
                        "twice.");
            }
        }
        return migrations;
    }

    /**
     * One schema step: getVersion is the version the database reaches after runMigration, and
     * onUpgrade calls runMigration only when the database is older than that.
     */
    public interface Migration {
        Integer getVersion();

        void runMigration(Database db);
    }

    /**
     * Logs an android SQLException through Timber instead of rethrowing it. An ALTER TABLE that
     * adds a column already present, for example, fails quietly, and the caller goes on to its
     * next statement; other exception types still propagate.
     */
    private static void executeSQLWithoutThrowing(Database db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    public static class MigrationV2 implements Migration {
        /**
         * Private constructors keep instances inside MigrationHelper, which can still call them
         * because the classes are nested.
         */
        private MigrationV2() {}

        @Override
        public Integer getVersion() {
            return 2;
        }

        @Override
        public void runMigration(Database db) {
            // Calls db.execSQL directly, so any SQL error here is not caught and leaves onUpgrade.
            db.execSQL("ALTER TABLE ORDERS ADD COLUMN " + OrderDao.Properties.SiteAddress.columnName +
                    " " + "TEXT");
        }
    }

    public static class MigrationV5 implements Migration {
        private MigrationV5() {}

        @Override
        public Integer getVersion() {
            return 5;
        }

        @Override
        public void runMigration(Database db) {
            db.execSQL("ALTER TABLE ORDER_POSITION ADD COLUMN " + OrderPositionDao
                    .Properties.UnityDescription.columnName + " " + "TEXT");
        }
    }

    public static class MigrationV6 implements Migration {
        private MigrationV6() {}

        @Override
        public Integer getVersion() {
            return 6;
        }

        @Override
        public void runMigration(Database db) {
            // Passing true makes this step do nothing if the table already exists.
            OrderPromotionDao.createTable(db, true);
        }
    }

    public static class MigrationV7 implements Migration {
        private MigrationV7() {}

        @Override
        public Integer getVersion() {
            return 7;
        }

        @Override
        public void runMigration(Database db) {
            // Creating EAN table
            EANDao.createTable(db, true);

            // Creating fallback product table
            FallbackProductDao.createTable(db, true);
        }
    }

    public static class MigrationV8 implements Migration {
        private MigrationV8() {}

        @Override
        public Integer getVersion() {
            return 8;
        }

        @Override
        public void runMigration(Database db) {
            // Creating MAJOR table
            MajorDao.createTable(db, true);

            // Creating SITE table
            SiteDao.createTable(db, true);
        }
    }

    public static class MigrationV9 implements Migration {
        private MigrationV9() {}

        @Override
        public Integer getVersion() {
            return 9;
        }

        /**
         * Does nothing, yet still occupies version 9, so reusing 9 for another migration fails the
         * duplicate check.
         */
        @Override
        public void runMigration(Database db) {}
    }

    public static class MigrationV10 implements Migration {
        private MigrationV10() {}

        @Override
        public Integer getVersion() {
            return 10;
        }

        @Override
        public void runMigration(Database db) {
            // Like V2, this is not wrapped, so an SQL error ends the upgrade.
            db.execSQL("ALTER TABLE ORDERS ADD COLUMN " + OrderDao.Properties.EarnedLoyaltyPoints.columnName +
                    " " + "INTEGER");
        }
    }

    public static class MigrationV12 implements Migration {
        private MigrationV12() {}

        @Override
        public Integer getVersion() {
            return 12;
        }

        @Override
        public void runMigration(Database db) {
            String sql = "ALTER TABLE FALLBACK_PRODUCT ADD COLUMN " +
                    FallbackProductDao.Properties.ImageHash.columnName + " " + "TEXT";
            // The error is logged and skipped, unlike V2 and V10.
            executeSQLWithoutThrowing(db, sql);
        }
    }

    public static class MigrationV13 implements Migration {
        private MigrationV13() {}

        @Override
        public Integer getVersion() {
            return 13;
        }

        /**
         * The drop must come before the create, because creating first with IF NOT EXISTS would
         * keep the old table and its layout. Every stored cart row is lost in this step.
         */
        @Override
        public void runMigration(Database db) {
            // remove old cart item table
            PersistedCartItemDao.dropTable(db, true);

            // Creating PersistedCartItem table
            PersistedCartItemDao.createTable(db, true);
        }
    }

    public static class MigrationV14 implements Migration {
        private MigrationV14() {}

        @Override
        public Integer getVersion() {
            return 14;
        }

        /**
         * Empty, like V9 and V15; it only reserves version 14.
         */
        @Override
        public void runMigration(Database db) {

        }
    }

    public static class MigrationV15 implements Migration {
        private MigrationV15() {}

        @Override
        public Integer getVersion() {
            return 15;
        }

        @Override
        public void runMigration(Database db) {

        }
    }

    public static class MigrationV16 implements Migration {
        private MigrationV16() {}

        @Override
        public Integer getVersion() {
            return 16;
        }

        @Override
        public void runMigration(Database db) {
            // Each ALTER is caught separately, so a failure on FALLBACK_PRODUCT still lets
            // PERSISTED_CART_ITEM get its column.
            final String sqlFallbackProduct = "ALTER TABLE FALLBACK_PRODUCT ADD COLUMN " + FallbackProductDao.Properties.TheftProtectionDeviceString
                    .columnName + " " + "TEXT";
            executeSQLWithoutThrowing(db, sqlFallbackProduct);

            final String sqlPersistedCartItem = "ALTER TABLE PERSISTED_CART_ITEM ADD COLUMN " + PersistedCartItemDao.Properties.TheftProtectionDeviceString
                    .columnName + " " + "TEXT";
            executeSQLWithoutThrowing(db, sqlPersistedCartItem);
        }
    }

    public static class MigrationV17 implements Migration {
        private MigrationV17() {}

        @Override
        public Integer getVersion() {
            return 17;
        }

        @Override
        public void runMigration(Database db) {
            // All cart rows are deleted first, so afterwards no existing row holds NULL in the
            // three columns added below.
            executeSQLWithoutThrowing(db, "DELETE FROM PERSISTED_CART_ITEM");

            final String scannedCodeValueSQL = "ALTER TABLE PERSISTED_CART_ITEM ADD COLUMN " + PersistedCartItemDao.Properties.ScannedCodeValue.columnName + " " + "TEXT";
            executeSQLWithoutThrowing(db, scannedCodeValueSQL);

            final String scannedCodeTypeSQL = "ALTER TABLE PERSISTED_CART_ITEM ADD COLUMN " + PersistedCartItemDao.Properties.ScannedCodeType.columnName + " " + "TEXT";
            executeSQLWithoutThrowing(db, scannedCodeTypeSQL);

            final String canManuallyIncreaseQuantitySQL = "ALTER TABLE PERSISTED_CART_ITEM ADD COLUMN " + PersistedCartItemDao.Properties.CanManuallyIncreaseQuantity.columnName + " " + "TEXT";
            executeSQLWithoutThrowing(db, canManuallyIncreaseQuantitySQL);
        }
    }

    public static class MigrationV18 implements Migration {
        private MigrationV18() {}

        @Override
        public Integer getVersion() {
            return 18;
        }

        @Override
        public void runMigration(Database db) {
            // ORDER_POSITION TABLE
            final String iconImageSQL = "ALTER TABLE ORDER_POSITION ADD COLUMN " + OrderPositionDao.Properties.IconImageURL.columnName + " " + "TEXT";
            // Six separate statements, each caught on its own, so one failing column does not
            // block the others.
            executeSQLWithoutThrowing(db, iconImageSQL);

            final String thumbnailImageSQL = "ALTER TABLE ORDER_POSITION ADD COLUMN " + OrderPositionDao.Properties.ThumbnailImageURL.columnName + " " + "TEXT";
            executeSQLWithoutThrowing(db, thumbnailImageSQL);

            final String detailImageSQL = "ALTER TABLE ORDER_POSITION ADD COLUMN " + OrderPositionDao.Properties.DetailImageURL.columnName + " " + "TEXT";
            executeSQLWithoutThrowing(db, detailImageSQL);

            // PERSISTED_CART_ITEM TABLE
            final String cartIconImageSQL = "ALTER TABLE PERSISTED_CART_ITEM ADD COLUMN " + PersistedCartItemDao.Properties.IconImageURL.columnName + " " + "TEXT";
            executeSQLWithoutThrowing(db, cartIconImageSQL);

            final String cartThumbnailImageSQL = "ALTER TABLE PERSISTED_CART_ITEM ADD COLUMN " + PersistedCartItemDao.Properties.ThumbnailImageURL.columnName + " " + "TEXT";
            executeSQLWithoutThrowing(db, cartThumbnailImageSQL);

            final String cartDetailImageSQL = "ALTER TABLE PERSISTED_CART_ITEM ADD COLUMN " + PersistedCartItemDao.Properties.DetailImageURL.columnName + " " + "TEXT";
            executeSQLWithoutThrowing(db, cartDetailImageSQL);
        }
    }

    public static class MigrationV19 implements Migration {
        private MigrationV19() {}

        @Override
        public Integer getVersion() {
            return 19;
        }

        @Override
        public void runMigration(Database db) {
            // Creates the voucher table that V20 then adds columns to; sorting makes V19 run
            // before V20 whenever both apply.
            PersistedVoucherDao.createTable(db, true);
        }
    }

    public static class MigrationV20 implements Migration {
        private MigrationV20() {}

        @Override
        public Integer getVersion() {
            return 20;
        }

        @Override
        public void runMigration(Database db) {
            // Runs only for databases below version 20, after V19 has made sure PERSISTED_VOUCHER
            // exists.
            final String subtitleSQL = "ALTER TABLE PERSISTED_VOUCHER ADD COLUMN " + PersistedVoucherDao.Properties.Subtitle.columnName + " " + "TEXT";
            executeSQLWithoutThrowing(db, subtitleSQL);

            final String voucherThumbnailSQL = "ALTER TABLE PERSISTED_VOUCHER ADD COLUMN " + PersistedVoucherDao.Properties.Thumbnail.columnName + " " + "TEXT";
            executeSQLWithoutThrowing(db, voucherThumbnailSQL);
        }
    }

    public static class MigrationV21 implements Migration {
        private MigrationV21() {}

        @Override
        public Integer getVersion() {
            return 21;
        }

        @Override
        public void runMigration(Database db) {
            // rows that existed before this migration get the default 1 (true)
            final String invoiceSQL = "ALTER TABLE ORDERS ADD COLUMN " + OrderDao.Properties.HasInvoice.columnName + " INTEGER NOT NULL DEFAULT 1";
            // SQLite refuses to add a NOT NULL column whose default is NULL, so the DEFAULT clause
            // is required here; a failure is still only logged.
            executeSQLWithoutThrowing(db, invoiceSQL);
        }
    }
}
