/*
 * Holds a capped list of rollout assignments. getAssignments returns a read-only copy, and
 * replaceAssignments clears the list and refills it. Both lock the instance, so a reader never
 * sees a list that is only partly replaced.
 */
package app.rollout;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RolloutAssignments {

  public ArrayList assignments;
  public int maxEntries;

  public synchronized List getAssignments() {
    return Collections.unmodifiableList(
        new ArrayList<>(assignments));
  }

  public synchronized boolean replaceAssignments(List newAssignments) {
    // Clearing first means only the new entries remain. With empty input the list stays empty and
    // addAll returns false.
    assignments.clear();
    int source = maxEntries;
    // For example, with maxEntries 3, five inputs keep the first three. A list of exactly
    // maxEntries is added whole.
    if (newAssignments.size() > source) {
      Log.w(
          "FirebaseCrashlytics",
          "Ignored "
              + 0
              + " entries when adding rollout assignments. Maximum allowable: "
              + source,
          (Throwable) null);
      // Only the first maxEntries assignments are kept.
      return assignments.addAll(newAssignments.subList(0, source));
    }
    return assignments.addAll(newAssignments);
  }
}
