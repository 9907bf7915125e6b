/*
 * Prunes state only when the store's current item equals the focused item. Each removed item is
 * passed to the tracker's b().b, and every map entry except the one under the focused item's f key
 * is dropped.
 */
package app.selection

import X.z0_2
import b3.m_2
import app.selection.i_2
import ni.F_2
import w0.R0_2

class SelectionCleanupJob(
  private val store: z0_2,
  private val entries: MutableMap<Any?, Any?>,
  private val removedItems: R0_2,
  private val tracker: i_2,
) {

  suspend fun run(scope: F_2) {
    val currentItem = store.a.z()
    val focusedItem = store.d_3
    if (currentItem == focusedItem.getValue()) {
      for (item in removedItems.getValue() as List<m_2>) {
        tracker.b().b(item)
      }

      // Keep only the entry of the focused item.
      val updatedEntries = entries.filter { it.key != (focusedItem.getValue() as m_2).f }
      for (key in updatedEntries.keys) {
        entries.remove(key)
      }
    }
  }
}
