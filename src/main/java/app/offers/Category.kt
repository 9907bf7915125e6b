/*
 * Holds a category's identifier, title and the date range it covers.
 */
package app.offers

import app.model.DateRange

data class Category(
    val uuid: String,
    val title: String,
    val dateRange: DateRange
)
