/*
 * Derives up to two uppercase initials from an item name, for tiles that have no image.
 */
package app.text

import java.util.Locale

/**
 * The initials an item without an image shows: "Milch" gives "Mi", "rote Paprika" gives "RP".
 * (The same rule as TextUtils2.initials, which stays out of the build with its merged class.)
 */
fun placeholderText(name: String): String {
    // Splits at the first space only, so "rote Paprika Mix" becomes "rote" and "Paprika Mix" and
    // gives "RP".
    val words = name.trim().split(' ', limit = 2)
    // A single word keeps two letters with only the first one uppercased; an empty name gives an
    // empty string.
    if (words.size == 1) return words[0].take(2).replaceFirstChar { it.uppercase(Locale.ROOT) }
    return words.joinToString("") { it.take(1).uppercase(Locale.ROOT) }
}
