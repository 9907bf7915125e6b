/*
 * Supplies the shared DBManager, built from two MigrationHelper databases (the main one and the
 * fallback-products one), with one DaoMaster session factory used for both.
 */
package com.mineto.digital.msco.core.db

import org.greenrobot.greendao.database.Database
import com.mineto.digital.msco.core.db.greendao.DaoMaster
import com.mineto.digital.msco.core.db.migration.MigrationHelper
import com.mineto.digital.msco.util.util.ContextProvider
import com.mineto.digital.msco.util.util.mutableLazy

object DBManagerProvider {
    @JvmStatic
    var instance: DBManager by mutableLazy {
        DBManager(
                { MigrationHelper(ContextProvider.context, "shopmap_db").writableDb},
                { db: Database -> DaoMaster(db).newSession() },
                { MigrationHelper(ContextProvider.context, "shopmap_db_fallback").writableDb},
                { db: Database ->
                    DaoMaster.dropAllTables(db, true)
                    // Dropping before creating means dropAllTables leaves every table empty under
                    // the current schema.
                    DaoMaster.createAllTables(db, true)
                }
        )
    }
}
