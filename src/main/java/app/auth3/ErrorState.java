/*
 * An auth state that carries an error type. Two instances are equal when their types are the same
 * reference. type must not be null, because hashCode calls it directly.
 */
package app.auth3;

public final class ErrorState implements AuthState {
    public final ErrorType type;

    public ErrorState(ErrorType errorType) {
        this.type = errorType;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorState)) {
            return false;
        }
        return this.type == ((ErrorState) other).type;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Error(type=" + this.type + ")";
    }
}
