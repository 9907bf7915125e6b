/*
 * Holds two snapshot states that use structural equality: valueState holds the current content and
 * starts as null, and offsetState holds a packed offset and starts at 0.
 */
package app.reveal;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class SelectionState2
{
    public final MutableState<Object> valueState;
    public final MutableState<Long> offsetState;

    public SelectionState2()
    {
        valueState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        offsetState = SnapshotStateKt.mutableStateOf(0L, SnapshotStateKt.structuralEqualityPolicy());
    }
}
