package app.ui.motion;

import app.util.ParcelComposeUtils;

/**
 * A 2D offset in relative double units with value equality.
 */
public final class RelativeOffset extends ParcelComposeUtils {
    public final double x;
    public final double y;

    public RelativeOffset(double x, double y) {
        super(10);
        this.x = x;
        this.y = y;
    }

    @Override // app.util.ParcelComposeUtils
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeOffset)) {
            return false;
        }
        RelativeOffset relativeOffset = (RelativeOffset) obj;
        // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0, and hashCode
        // agrees with this.
        return Double.compare(this.x, relativeOffset.x) == 0 && Double.compare(this.y, relativeOffset.y) == 0;
    }

    @Override // app.util.ParcelComposeUtils
    public int hashCode() {
        return Double.hashCode(this.y) + (Double.hashCode(this.x) * 31);
    }

    public String toString() {
        // This prints, for example, Relative(x=0.5, y=1.0).
        StringBuilder builder = new StringBuilder("Relative(x=");
        builder.append(this.x);
        builder.append(", y=");
        builder.append(this.y);
        builder.append(')');
        return builder.toString();
    }
}
