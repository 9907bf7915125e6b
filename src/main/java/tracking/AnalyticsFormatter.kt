/*
 * Turns commas into dots and ';', '|', '=' into ':' so free text cannot break delimited analytics
 * strings.
 */
package tracking

import java.util.regex.Pattern

object AnalyticsFormatter {

    private val PATTERN: Pattern = Pattern.compile("[;|=]")

    fun sanitize(string: String): String {
        var result = string
        result = result.replace(",", ".")
        result = PATTERN.matcher(result).replaceAll(":")
        return result
    }
}
