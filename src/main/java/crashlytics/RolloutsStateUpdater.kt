/*
 * Turns the assignments in a d_2 into b_2 records, cutting long parameter values to 256
 * characters. It hands the records to the a_2 stored in holder.f. While holding a lock on that
 * a_2, it checks whether b reports a change. If so, it wraps the list from a() in an l_2 task and
 * passes it to the o_2 in holder.b. A debug line is logged at the end.
 */
package crashlytics

import D8.l_2
import H9.c_2
import H9.d_2
import Jh.p_2
import Z8.a_2
import android.util.Log
import androidx.appcompat.widget.G1_2
import h8.b_2
import h8.m_2
import m9.o_2

class RolloutsStateUpdater(val holder: G1_2) {


    fun updateRolloutsState(rolloutsState: d_2) {
        val holder = holder

        val assignments = rolloutsState.a
        val records = ArrayList<b_2>(p_2.T0(assignments, 10))
        for (assignment in assignments) {
            // Every element must be a c_2; any other type throws ClassCastException.
            val it = assignment as c_2
            val rolloutAssignmentId = it.b
            val rolloutParameterKey = it.d
            val rolloutParameterValue = it.e
            val rolloutId = it.c
            val variantId = it.f


            val schedule = m_2.a

            val dbLimit = 256
            // A 300-character value keeps its first 256 characters, and a 256-character value is
            // kept whole.
            val parameterValue = if (rolloutParameterValue.length > dbLimit) {
                val substring = rolloutParameterValue.substring(0, 256)
                substring
            } else {
                rolloutParameterValue
            }
            val rolloutAssignment = b_2(rolloutAssignmentId, rolloutParameterKey, parameterValue, rolloutId, variantId)
            records.add(rolloutAssignment)
        }


        val rolloutAssignments = (holder.f as a_2)

        val isAssignmentChanged: Boolean
        // b and a() run under the same lock, so no other thread locking this a_2 can change the
        // list between the check and the read that is submitted.
        synchronized(rolloutAssignments) {
            isAssignmentChanged = (holder.f as a_2).b(records)
            if (isAssignmentChanged) {

                val aListOfAssignments = (holder.f as a_2).a()
                (holder.b as o_2).u(l_2(7, holder, aListOfAssignments))
            }
        }

        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            val s = "Updated Crashlytics Rollout State"
            Log.d("FirebaseCrashlytics", s, null)
        }
    }
}
