package com.mineto.digital.msco.core.db

import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.StandardDatabase
import com.mineto.digital.msco.core.db.greendao.DaoSession
import com.mineto.digital.msco.core.db.greendao.EAN
import com.mineto.digital.msco.core.db.greendao.EANDao
import com.mineto.digital.msco.core.db.greendao.FallbackProduct
import com.mineto.digital.msco.core.db.greendao.FallbackProductDao
import com.mineto.digital.msco.core.db.greendao.PersistedCartItem
import com.mineto.digital.msco.core.db.greendao.PersistedCartItemDao
import com.mineto.digital.msco.core.db.greendao.PersistedVoucher
import com.mineto.digital.msco.core.db.greendao.PersistedVoucherDao

/**
 * Returns database entities
 *
 * @param databaseProvider provider for database
 * @param sessionProvider provider for daosession
 */
class DBManager(databaseProvider: () -> Database,
                sessionProvider: (Database) -> DaoSession,
                fallbackProductsDatabaseProvider: () -> Database,
                private val dropAndCreateAllTables: (Database) -> Unit) {

    private val database: Database
    private val persistedCartItemDao: PersistedCartItemDao
    private val persistedVoucherDao: PersistedVoucherDao
    private val fallbackProductsDatabase: Database
    private val eanDao: EANDao
    private val fallbackProductDao: FallbackProductDao

    init {
        // Both databases are opened and both sessions built eagerly here, so constructing the
        // manager touches storage on the calling thread.
        database = databaseProvider.invoke()
        val session = sessionProvider.invoke(database)
        persistedCartItemDao = session.persistedCartItemDao
        persistedVoucherDao = session.persistedVoucherDao

        fallbackProductsDatabase = fallbackProductsDatabaseProvider.invoke()
        // The same session factory serves both databases, so each gets its own session and DAOs.
        val fallbackProductsSession = sessionProvider.invoke(fallbackProductsDatabase)
        eanDao = fallbackProductsSession.eanDao
        fallbackProductDao = fallbackProductsSession.fallbackProductDao
    }

    /**
     * Drop and recreate all tables
     *
     */
    fun dropAllTables(alsoDropFallbackProductsDatabase: Boolean) {
        dropAndCreateAllTables.invoke(database)
        if (alsoDropFallbackProductsDatabase) {
            // The fallback database is reset only on request, so cart and voucher data can be
            // wiped while downloaded fallback products are kept.
            dropAndCreateAllTables.invoke(fallbackProductsDatabase)
        }
    }

    /**
     * Persist Cart item
     *
     */
    fun savePersistedCartItem(persistedCartItem: PersistedCartItem) {
        persistedCartItemDao.insertOrReplace(persistedCartItem)
    }

    /**
     * Get persisted cart items
     *
     */
    val persistedCartItems: List<PersistedCartItem> get() {
        return persistedCartItemDao.loadAll()
    }

    /**
     * Delete persisted cart item
     *
     */
    fun removePersistedCartItem(productId: String) {
        // The cart item primary key is the product id, so saving the same product again replaces
        // it rather than adding a row.
        persistedCartItemDao.deleteByKey(productId)
    }

    /**
     * clear persisted cart
     *
     */
    fun clearPersistedCart() {
        persistedCartItemDao.deleteAll()
    }

    /**
     * Persist Voucher item
     *
     */
    fun savePersistedVoucher(persistedVoucher: PersistedVoucher) {
        persistedVoucherDao.insertOrReplace(persistedVoucher)
    }

    /**
     * Get persisted vouchers
     *
     */
    val persistedVouchers: List<PersistedVoucher> get() {
        return persistedVoucherDao.loadAll()
    }

    /**
     * Delete persisted voucher
     *
     */
    fun removePersistedVoucher(persistedVoucher: PersistedVoucher) {
        persistedVoucherDao.delete(persistedVoucher)
    }

    /**
     * clear persisted vouchers
     *
     */
    fun clearPersistedVouchers() {
        persistedVoucherDao.deleteAll()
    }

    fun saveEANs(eans: List<EAN>) {
        // Uses one transaction for the whole list, so a large batch is written in one go. An empty
        // list writes nothing.
        eanDao.insertOrReplaceInTx(eans)
    }

    fun saveFallbackProduct(fallbackProduct: FallbackProduct) {
        fallbackProductDao.insertOrReplace(fallbackProduct)
    }

    fun getFallbackProduct(key: String): FallbackProduct? {
        // Joins the EAN table on its fallback product id and filters by the EAN id
        val queryBuilder = fallbackProductDao.queryBuilder()
        val join = queryBuilder.join(EAN::class.java, EANDao.Properties.FallbackProductId)
        join.where(EANDao.Properties.Id.eq(key))
        // null for an unknown code; with several matches only the first row is returned.
        return queryBuilder.build().list().firstOrNull()
    }

    fun removeFallBackProducts() {
        // EAN rows are removed together with the products they point at, so no EAN is left joined
        // to a deleted product.
        eanDao.deleteAll()
        fallbackProductDao.deleteAll()
    }

    /**
     * These three calls work only when the fallback database is a StandardDatabase; any other Database throws
     * ClassCastException. Call begin, then mark successful, then end.
     */
    fun beginFallbackProductsTransaction() {
        (fallbackProductsDatabase as StandardDatabase).beginTransaction()
    }

    fun setFallbackProductsTransactionSuccessful() {
        (fallbackProductsDatabase as StandardDatabase).setTransactionSuccessful()
    }

    fun endFallbackProductsTransaction() {
        (fallbackProductsDatabase as StandardDatabase).endTransaction()
    }
}
