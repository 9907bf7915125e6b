/*
 * Keeps a local copy of product data and a fallback product image for offline use, and answers EAN
 * lookups from the local database. loadFallbackDataIfNeeded compares stored download timestamps
 * against refresh intervals and, when one is stale or a redownload is forced, launches a single
 * coroutine that downloads the image first and then the CSV. Each download goes through retryCall
 * and is written to a file under filesDir. The CSV is then imported into the database in
 * transactional batches after the old products are removed. The ioDispatcher field is assigned at
 * launch and must be set before writeFile or parseBatch run, since it is lateinit.
 */
package com.mineto.digital.msco.core.product

import de.siegmar.fastcsv.reader.CloseableIterator
import de.siegmar.fastcsv.reader.CommentStrategy
import de.siegmar.fastcsv.reader.CsvReader
import de.siegmar.fastcsv.reader.NamedCsvRecord
import retrofit2.Response
import retrofit2.Call
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.db.DBManagerProvider
import com.mineto.digital.msco.core.db.greendao.EAN
import com.mineto.digital.msco.core.db.greendao.FallbackProduct
import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.support.PersistenceProvider
import com.mineto.digital.msco.util.image.ImageLoader
import com.mineto.digital.msco.util.util.ContextProvider
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.InputStream
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineProductCacheImpl : OfflineProductCache {
    private lateinit var ioDispatcher: CoroutineDispatcher
    private var fallbackJob : Job? = null
    /**
     * Shared retry counter for retryCall, reset to 0 at the start of each call and again after a
     * successful response.
     */
    private var currentNumFallbackJobRetries = 0
    private var isFetchingFallbackData = false

    override fun loadFallbackDataIfNeeded(forceRedownload: Boolean, ioDispatcher: CoroutineDispatcher) {

            // One day: 1000 * 60 * 60 * 24 = 86,400,000 ms, which still fits in an Int before
            // widening.
            val fallbackImageRefreshInterval: Long = 1000 * 60 * 60 * 24
            // Thirty days is 43,200 minutes, or 2,592,000,000 ms; going through Duration avoids
            // the Int overflow that multiplying the milliseconds directly would cause.
            val fallbackCsvRefreshInterval: Long = (60 * 24 * 30).toDuration(DurationUnit.MINUTES).inWholeMilliseconds

            val lastFallbackImageUpdate = PersistenceProvider.instance.lastFallbackProductImageDownloadTS
            val lastFallbackCsvUpdate = PersistenceProvider.instance.lastFallbackProductCsvDownloadTS
            val shouldRefreshFallbackProductImage =
                (System.currentTimeMillis() - lastFallbackImageUpdate) > fallbackImageRefreshInterval
            val shouldRefreshFallbackProductCsv =
                (System.currentTimeMillis() - lastFallbackCsvUpdate) > fallbackCsvRefreshInterval

            //If a fetch is already running another one should not start
            if ((shouldRefreshFallbackProductImage || shouldRefreshFallbackProductCsv || forceRedownload) && !isFetchingFallbackData) {
                // Kept so that writeFile and parseBatch can switch to the same dispatcher with
                // withContext.
                this.ioDispatcher = ioDispatcher
                // The flag is set on the calling thread before launch, so a second call made
                // before the coroutine starts is already rejected.
                isFetchingFallbackData = true
                // Passing ioDispatcher replaces MainScope's main dispatcher, so the body runs on
                // ioDispatcher; the image and CSV downloads run one after the other.
                fallbackJob = MainScope().launch(ioDispatcher) {
                    if (shouldRefreshFallbackProductImage || forceRedownload) {
                        getFallbackProductImage()
                    }
                    if (shouldRefreshFallbackProductCsv || forceRedownload) {
                        getFallbackProductCsv()
                    }
                    // Reached after both downloads return; they catch their own exceptions, so the
                    // next call can start a new fetch.
                    isFetchingFallbackData = false
                }
            }
    }

    /**
     * Only EAN identifiers are looked up. The first lookup pads to 13 digits, e.g. "12345678"
     * becomes "0000012345678". A 14-digit code starting with '0' is retried without that zero. A
     * code shorter than 13 is retried unpadded. A 13-digit code gets no second lookup.
     */
    override fun loadProduct(identifier: ProductIdentifier): FallbackProduct? {
        val eancode = identifier.value
        val fallbackProduct =
            if (identifier.type == ProductIdentifierType.EAN) {
                var searchedProduct =
                    DBManagerProvider.instance.getFallbackProduct(getPaddedEan(eancode))
                if (searchedProduct == null) {
                    if (eancode.length == 14 && eancode.startsWith('0')) {
                        searchedProduct =
                            DBManagerProvider.instance.getFallbackProduct(
                                eancode.substring(
                                    1,
                                ),
                            )
                    } else if (eancode.length != getPaddedEan(eancode).length) {
                        searchedProduct =
                            DBManagerProvider.instance.getFallbackProduct(
                                eancode,
                            )
                    }
                }
                searchedProduct
            } else
                null
        fallbackProduct?.let {
            timber.log.Timber.d("Product ${it.name} with EANs: ${it.eans.map { it.id }} is loaded from fallback db")
        }
        return fallbackProduct
    }

    internal suspend fun getFallbackProductCsv() {
        try {
            timber.log.Timber.i("state changed")
            val csvResponse = retryCall {
                APICallerProvider.apiCaller.productRestService.loadFallbackCSVList()
            }
            // retryCall returns null once retries run out; returning here leaves the file, the
            // database and the timestamp untouched, so the next check tries again.
            if (csvResponse?.isSuccessful != true)
                return

            csvResponse.body()?.run {
                byteStream().use { inputStream ->
                    //get file from filesdir and remove old file from storage
                    val file = File(ContextProvider.context.filesDir, "fallbackProducts.csv")
                    if (file.exists()) {
                        file.delete()
                    }
                    file.createNewFile()

                    // If writing fails, the return happens before any database change, so the
                    // existing fallback products stay available.
                    if (!writeFile(file, inputStream)) {
                        return
                    }

                    // All old products are removed in their own committed transaction. Until the
                    // batches below finish, lookups find only the rows imported so far.
                    DBManagerProvider.instance.beginFallbackProductsTransaction()
                    DBManagerProvider.instance.removeFallBackProducts()
                    DBManagerProvider.instance.setFallbackProductsTransactionSuccessful()
                    DBManagerProvider.instance.endFallbackProductsTransaction()

                    val reader = BufferedReader(FileReader(file))
                    // Records are named by the header row, comment lines are skipped, and rows
                    // whose field count differs from the header are still read.
                    val namedCsvRecordIterator = CsvReader.builder().commentStrategy(CommentStrategy.SKIP)
                        .ignoreDifferentFieldCount(true).ofNamedCsvRecord(reader).iterator()

                    namedCsvRecordIterator.use {
                        val readItemCount = 1000
                        var hasMoreRecords = true
                        while (hasMoreRecords) {
                            hasMoreRecords = parseBatch(namedCsvRecordIterator, readItemCount)
                            //wait before the next batch while the fallback download is paused
                            while (hasMoreRecords && OfflineProductCache.fallbackPaused) {
                                delay(1000)
                            }
                        }
                        namedCsvRecordIterator.close()
                    }

                    // The timestamp is only stored after the whole import finishes; any exception
                    // before this point keeps the old timestamp, so the import is attempted again
                    // later.
                    file.delete()
                    timber.log.Timber.d("scan and go")
                    PersistenceProvider.instance.putLong(
                        R.string.prefs_last_fallback_product_csv_download_key,
                        System.currentTimeMillis()
                    )
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.e("call failed")
            // Ends a batch transaction that may still be open when the exception was thrown; a
            // failure to end it is only logged.
            try { DBManagerProvider.instance.endFallbackProductsTransaction() } catch (e: Exception) { timber.log.Timber.e("call failed") }
        }
    }

    /**
     * Reads up to batchSize rows inside one transaction and returns true when the batch was
     * filled, false when the iterator ran dry. For 2500 rows the results are true, true and then
     * false after 500 rows. For exactly 2000 rows a third, empty batch returns false.
     */
    private suspend fun parseBatch(namedCsvRecordIterator: CloseableIterator<NamedCsvRecord>, batchSize: Int) : Boolean {
        return withContext(ioDispatcher) {
            DBManagerProvider.instance.beginFallbackProductsTransaction()
            for (i in 0 until batchSize) {
                if (namedCsvRecordIterator.hasNext()) {
                    val row = namedCsvRecordIterator.next()
                    val id = row.findField("productId").orElse(null)
                    val name = row.findField("productName").orElse(null)
                    val productNumber = row.findField("productNumber").orElse(null)

                    // Rows without productId, productName or productNumber are skipped but still
                    // use up one of the batch's slots.
                    if (name != null && id != null && productNumber != null) {
                        val product = FallbackProduct(
                            id,
                            name,
                            row.findField("unitDescription").orElse(null),
                            row.findField("ageRestriction").orElse(null) == "t",
                            row.findField("theftProtectionDevice").orElse(null),
                            productNumber,
                            row.findField("imageHash").orElse(null)
                        )

                        DBManagerProvider.instance.saveFallbackProduct(product)

                        val eanCodes = mutableListOf<EAN>()
                        // Codes are split on commas and each is padded like lookup keys, so
                        // "4006381333931,12345678" stores "4006381333931" and "0000012345678". A
                        // missing field saves an empty list.
                        row.findField("eanCodes").orElse(null)?.split(",")?.forEach {
                            eanCodes.add(EAN(getPaddedEan(it), product.id))
                        }

                        DBManagerProvider.instance.saveEANs((eanCodes))
                    }
                } else {
                    DBManagerProvider.instance.setFallbackProductsTransactionSuccessful()
                    DBManagerProvider.instance.endFallbackProductsTransaction()
                    return@withContext false
                }
            }
            DBManagerProvider.instance.setFallbackProductsTransactionSuccessful()
            DBManagerProvider.instance.endFallbackProductsTransaction()
            return@withContext true
        }
    }

    /**
     * Makes one attempt plus up to three retries, sleeping 2000, 4000 and 8000 ms before them.
     * Exceptions from execute are swallowed, and HTTP error responses are retried like exceptions.
     * After the third failed retry it returns null even if a response exists. Thread.sleep blocks
     * the calling thread.
     */
    private fun <T> retryCall(predicate: () -> Call<T>): Response<T>? {
        var response: Response<T>? = null

        var delayInMs = 2000L
        currentNumFallbackJobRetries = 0

        try {
            response = predicate.invoke().execute()
        } catch (e: Exception) {
        }

        while (response?.isSuccessful != true) {
            if (currentNumFallbackJobRetries < 3) {
                Thread.sleep(delayInMs)
                try {
                    response = predicate.invoke().execute()
                } catch (e: Exception) {
                }
                delayInMs = delayInMs * 2
                currentNumFallbackJobRetries++
            } else
                return null
        }
        currentNumFallbackJobRetries = 0
        return response
    }


    /**
     * Timestamp is only updated after the file is fully written, so a failed download or write is
     * retried on the next check.
     */
    internal suspend fun getFallbackProductImage() {
        try {
            val imageResponse = retryCall {
                APICallerProvider.apiCaller.productRestService.loadFallbackProductImage()
            }
            if (imageResponse?.isSuccessful != true)
                return
            imageResponse.body()?.run {
                byteStream().use { inputStream ->

                    val file =
                        File(ContextProvider.context.filesDir, "fallbackImage.jpeg")
                    //remove old file from storage
                    if (file.exists()) {
                        file.delete()
                    }
                    file.createNewFile()

                    if (writeFile(file, inputStream)) {

                        //reload the fallback drawable
                        ImageLoader.getFallbackDrawable(true)

                        PersistenceProvider.instance.putLong(
                            R.string.prefs_last_fallback_product_image_download_key,
                            System.currentTimeMillis()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.e("call failed")
        }
    }

    /**
     * Left-pads with zeros to 13 characters and leaves longer codes unchanged, e.g. a 14-digit
     * code stays 14 digits. Both stored EANs and lookup keys use it so that they match.
     */
    internal fun getPaddedEan(eanCode: String): String {
        return eanCode.padStart(13, '0')
    }

    /**
     * Copies the stream in 1 KB chunks on ioDispatcher and returns false on any exception, after
     * trying to close the output; a partially written file is left in place.
     */
    private suspend fun writeFile(file: File, inputStream: InputStream) : Boolean {
        return withContext(ioDispatcher) {
            var outputStream: FileOutputStream? = null
            try {
                val buffer = ByteArray(1024)
                var read: Int
                outputStream = FileOutputStream(file)
                // read returns -1 at end of stream; otherwise only the bytes actually read are
                // written.
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
                outputStream.close()
                return@withContext true

            } catch (e: Exception) {
                timber.log.Timber.e("call failed")
                try {
                    outputStream?.close()
                } catch (e: Exception) {
                    timber.log.Timber.e("call failed")
                }
                return@withContext false
            }
        }
    }
}
