package app.format

import java.time.format.DateTimeFormatter
import java.util.Locale

/** Day and month, for example "03.07" for 3 July (the item tile shows it as "03,07"). */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM", Locale.GERMAN)
