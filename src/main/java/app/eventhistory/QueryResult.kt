package app.eventhistory

// Used for representing query result data
data class QueryResult(val count: Int, val oldestTimestamp: Long?, val newestTimeStamp: Long?)
