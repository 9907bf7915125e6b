package app.format

import java.time.format.DateTimeFormatter
import java.util.Locale

/** Day and month without padding, for example "3.7." for 3 July. */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d.M.", Locale.GERMAN)
