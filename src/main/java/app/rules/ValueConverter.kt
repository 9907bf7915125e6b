/*
 * Coerces a rule value to the type chosen by kind. Values it cannot convert, including null, pass
 * through unchanged, except that kind 1 turns any non-null value into its string.
 */
package app.rules

import app.rules.text.StringValueParser

// kind: 0 = int, 1 = string, 2 = double, 3 = boolean, otherwise strings are parsed
class ValueConverter(private val kind: Int) {

    fun convert(value: Any?): Any? = when (kind) {
        0 -> when (value) {
            is String -> value.toIntOrNull() ?: value
            is Number -> value.toInt()
            is Boolean -> if (value) 1 else 0
            else -> value
        }
        1 -> value?.toString()
        2 -> when (value) {
            is String -> value.toDoubleOrNull() ?: value
            is Number -> value.toDouble()
            is Boolean -> if (value) 1.0 else 0.0
            else -> value
        }
        3 -> when (value) {
            is String -> value.toBoolean()
            is Number -> value.toLong() == 1L && value.toDouble() == 1.0
            else -> value
        }
        else -> if (value is String) StringValueParser.parse(value) else value
    }
}
