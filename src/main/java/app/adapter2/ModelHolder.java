/*
 * Wraps a single ProfileHelper and exposes it through an immutable field.
 */
package app.adapter2;

import profile.ProfileHelper;

public final class ModelHolder {
    public final ProfileHelper source;

    public ModelHolder(ProfileHelper holder) {
        this.source = holder;
    }
}
