package app.reveal;

import state.ComposeUtils;
import state.ComposerSentinel;
import state.StateFlowHolder;
import metrics.PackedOffset;

public final class SelectionState2
{
    public final StateFlowHolder valueState;
    public final StateFlowHolder offsetState;

    /**
     * Both states start from the default sentinel: no selected value, and a packed offset of zero.
     */
    public SelectionState2()
    {
        ComposerSentinel sentinel =
                ComposerSentinel.DEFAULT;

        valueState = ComposeUtils.createState(null, sentinel);
        offsetState = ComposeUtils.createState(new PackedOffset(0L), sentinel);
    }
}
