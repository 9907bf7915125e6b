package app.date

import android.content.Context
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateLabelFormatter(private val context: Context) {
    companion object {
        /**
         * German short weekday names carry a trailing dot, such as "Mo.", which formatLabel strips
         * before use.
         */
        private val weekdayFormatter = DateTimeFormatter.ofPattern("EE", Locale.GERMAN)
        /**
         * Day and month without zero padding, so March 5 gives "5.3.".
         */
        private val dayMonthFormatter = DateTimeFormatter.ofPattern("d.M.", Locale.GERMAN)
    }

    // The weekday abbreviation loses its trailing dot before it goes into the label.
    fun formatLabel(date: LocalDateTime) = context.getString(
        R.string.tmp_date_header,
        date.format(weekdayFormatter).replace(".", ""),
        date.format(dayMonthFormatter)
    )
}
