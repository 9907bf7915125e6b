/*
 * Returns the name unchanged as the new list's title.
 */
package app.listnames

/** The title a list made for the user gets from its default name. */
class ListNames {
    operator fun invoke(name: String): String = name
}
