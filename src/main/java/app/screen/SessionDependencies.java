/*
 * Groups four Object-typed values set by one of three constructors; readers must cast each field
 * to the type their constructor supplied.
 */
package app.screen;

import app.data.Repository;
import app.helpers.ActionUtils;
import app.libraries.ProgressDialogState;
import app.rewards.InMemoryStore;
import app.rewards.RewardTexts;
import app.rewards.SystemClock;
import app.settings.Settings;

public final class SessionDependencies {

    public final Object clock;

    public final Object session;

    public final Object store;

    public final Object tracker;

    public SessionDependencies(Settings session, Object clock, Object store, Object tracker) {
        this.session = session;
        this.clock = clock;
        this.store = store;
        this.tracker = tracker;
    }

    /**
     * Here clock holds a ProgressDialogState, store an ActionUtils and tracker a Repository.
     */
    public SessionDependencies(Settings session, ProgressDialogState clock, ActionUtils store, Repository tracker) {
        this.clock = clock;
        this.store = store;
        this.session = session;
        this.tracker = tracker;
    }

    /**
     * Only session and tracker come from the caller; clock and store are fixed to the SystemClock
     * and InMemoryStore singletons.
     */
    public SessionDependencies(RewardTexts session, W.e_2 tracker) {
        SystemClock clockSource = SystemClock.INSTANCE;
        InMemoryStore storeSource = InMemoryStore.INSTANCE;
        this.session = session;
        this.clock = clockSource;
        this.store = storeSource;
        this.tracker = tracker;
    }
}
