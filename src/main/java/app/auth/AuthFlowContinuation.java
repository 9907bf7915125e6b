package app.auth;

import net.openid.appauth.AuthorizationException;

// Suspended state of AuthRepository.handleAuthorizationResponse.
public final class AuthFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AuthorizationException error;
    public java.lang.Object first;
    public final AuthRepository owner;
    public java.lang.Object result;
    public Ji.l_2 session;
    public Ji.i_2 request;
    public int label;

    public AuthFlowContinuation(AuthRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // The sign bit marks a resume; handleAuthorizationResponse restores session, request and
        // error from these fields.
        this.label |= Integer.MIN_VALUE;
        // Both null arguments are ignored on resume; saved fields supply the values.
        return ((AuthRepository) this.owner).handleAuthorizationResponse(null, null, this);
    }
}
