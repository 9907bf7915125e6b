/*
 * Value type for a session token keyed by an int code. equals and hashCode both depend on code;
 * tokens with equal codes produce equal hashes, because the other hashed entries are constants.
 */
package app.session;

import com.google.android.gms.common.internal.Q_2;

import java.util.Arrays;

public final class SessionToken {
    public final int code;

    public SessionToken(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SessionToken)) {
            return false;
        }
        SessionToken token = (SessionToken) object;
        // Beyond matching codes, equality also requires both Q_2.n calls to return true.
        return this.code == token.code && Q_2.n(null, null) && Q_2.n(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.code), Boolean.FALSE, null, null});
    }
}
