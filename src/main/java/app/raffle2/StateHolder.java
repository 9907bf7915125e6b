/*
 * Wraps one RememberedState so it can be passed around as a single object.
 */
package app.raffle2;

import app.compose.RememberedState;

public final class StateHolder {
    public final RememberedState state;

    public StateHolder(RememberedState $state) {
        this.state = $state;
    }
}
