/*
 * Runs a batch of event history requests against the event database and sends one integer to the
 * handler. Each request becomes a hash and a time window, and the Events table is counted within
 * it. The results are folded into a running total. In ordered mode each window starts no earlier
 * than the newest match of the last request that matched. Each query opens and closes the database
 * under the connection's lock.
 */
package app.eventhistory

import android.database.sqlite.SQLiteDatabase
import app.core.AppContainer
import app.events.EventHistoryHandler
import app.events.EventHistoryRequest
import app.helpers.MergeHelpers
import app.screens.logDebug
import app.screens.logWarning
import java.io.File

// Implements the runnable function for executing an
// event history request.
internal class QueryEventHistoryTask(
    private val requests: Array<out EventHistoryRequest>,
    private val enforceOrder: Boolean,
    private val database: AppContainer,
    private val handler: EventHistoryHandler
) : Runnable {
    override fun run() {
        var requestNumber = 0
        var results = 0
        var success = true
        // Holds the newest timestamp of the last request that got past the checks below. It stays
        // null until then, and only ordered mode reads it.
        var lastTimestamp: Long? = null
        for (request in requests) {
            requestNumber++

            val hash = MergeHelpers.computeHash(request.eventHash, null)
            val fromTimestamp = when {
                // Takes the larger value. With a newest match at 500 and a lowerBound of 100, the
                // window starts at 500; with a lowerBound of 700 it starts at 700. Both bounds are
                // inclusive, so an event at exactly 500 can match again.
                enforceOrder && lastTimestamp != null -> lastTimestamp.coerceAtLeast(request.lowerBound)
                else -> request.lowerBound
            }

            val connection = database.connection as EventHistoryDatabase
            // An upperBound of 0 means the window ends at the current time.
            val toTimestamp =
                if (request.upperBound == 0L) System.currentTimeMillis() else request.upperBound

            // The database is opened for each query and closed again afterwards
            val queryResult = synchronized(connection.lock) {
                try {
                    connection.database = MergeHelpers.openDatabase(2, (connection.file as File).path)
                    val args = arrayOf(hash.toString(), fromTimestamp.toString(), toTimestamp.toString())
                    // If the database could not be opened, the safe call gives a null cursor and
                    // the block gives null. The request then counts as a failure, just like an
                    // exception.
                    val cursor = (connection.database as SQLiteDatabase?)
                        ?.rawQuery(
                            "SELECT COUNT(*) as count, min(timestamp) as oldest, max(timestamp) as newest FROM Events WHERE eventHash = ? AND timestamp >= ? AND timestamp <= ?",
                            args
                        )

                    // An aggregate query without GROUP BY returns exactly one row, with count,
                    // oldest and newest in columns 0 to 2. The use block closes the cursor.
                    cursor?.use {
                        it.moveToFirst()
                        QueryResult(it.getInt(0), it.getLong(1), it.getLong(2))
                    }
                } catch (e: Exception) {
                    logWarning(
                        "MobileCore",
                        "AndroidEventHistoryDatabase",
                        "Failed to execute query (%s)",
                        e.localizedMessage ?: e.message
                    )
                    // Null marks this request as failed without stopping the remaining requests.
                    null
                } finally {
                    connection.closeDatabase()
                }
            }

            // A failed query is logged with a count of -1.
            logDebug(
                "MobileCore",
                "AndroidEventHistory",
                "EventHistoryRequest[%d] - (%d of %d) for hash(%d) with enforceOrder(%s) returned %d events",
                requests.hashCode(),
                requestNumber,
                requests.size,
                hash,
                if (enforceOrder) "true" else "false",
                queryResult?.count ?: -1
            )

            // One failure makes the final result -1, but later requests still run.
            if (queryResult == null) {
                success = false
                continue
            }

            // In ordered mode an unmatched request adds nothing and leaves the floor unchanged.
            // The total then falls short of requests.size, so the result is 0.
            if (enforceOrder && queryResult.count == 0) {
                continue
            }

            // For example, counts 2 and 5 sum to 7 in unordered mode, while ordered mode counts 2
            // matched requests.
            results += if (enforceOrder) 1 else queryResult.count
            lastTimestamp = queryResult.newestTimeStamp
        }

        // Any failure gives -1. Ordered mode gives 1 only when every request matched at least once
        // (e.g. 3 requests with 3 matched requests), else 0. Unordered mode gives the total count.
        val result = if (!success) {
            -1
        } else if (enforceOrder && results == requests.size) {
            1
        } else if (enforceOrder && results != requests.size) {
            0
        } else {
            results
        }

        // Exactly one value reaches the handler per run.
        AppContainer.sendResult(handler, result)
    }
}
