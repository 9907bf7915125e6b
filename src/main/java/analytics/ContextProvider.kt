/*
 * Supplies the context map that tracked states and actions start from; each call returns a new
 * insertion-ordered map holding one build-number entry.
 */
package analytics

import java.util.LinkedHashMap

/**
 * The context data each tracked state and action starts from: the build that sends it. (The user
 * data of BuildUserData stays out: its sources exist nowhere in the tree.)
 */
class ContextProvider {
    fun getBounds(): LinkedHashMap<String, Any> = linkedMapOf("meta.buildnumber" to 58270)
}
