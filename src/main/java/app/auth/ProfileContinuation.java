/*
 * Keeps the step label, resume value and three untyped or helper slots for
 * ProfileHelper.loadProfile, so the call can be re-entered after a suspension.
 */
package app.auth;

import app.profile.ProfileHelper;

// Suspended state of ProfileHelper.loadProfile.
public final class ProfileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object first;
    public ProfileHelper helper;
    public final ProfileHelper owner;
    public java.lang.Object second;
    public int label;
    public java.lang.Object result;

    public ProfileContinuation(ProfileHelper owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments of loadProfile are passed as null on resume; the continuation is
        // the only live argument.
        return ((ProfileHelper) this.owner).loadProfile(null, null, this);
    }
}
