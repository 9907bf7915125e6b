/*
 * A 2D offset in absolute float units with value equality. equals uses Float.compare, so NaN
 * matches NaN and 0.0f differs from -0.0f. hashCode combines the fields as 31*hash(x)+hash(y). It
 * uses the same bit-based float hashing as equals, so instances that are equal always share a
 * hash.
 */
package app.ui.motion;

import app.util.ParcelComposeUtils;
import text.DestinationHelper;

public final class AbsoluteOffset extends ParcelComposeUtils {
    public final float x;
    public final float y;

    public AbsoluteOffset(float x, float y) {
        super(10);
        this.x = x;
        this.y = y;
    }

    @Override // app.util.ParcelComposeUtils
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsoluteOffset)) {
            return false;
        }
        AbsoluteOffset absoluteOffset = (AbsoluteOffset) obj;
        return Float.compare(this.x, absoluteOffset.x) == 0 && Float.compare(this.y, absoluteOffset.y) == 0;
    }

    @Override // app.util.ParcelComposeUtils
    public int hashCode() {
        // For example, x=0 and y=0 give 31*0+0=0.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Absolute(x=");
        builder.append(this.x);
        builder.append(", y=");
        return DestinationHelper.appendClosing(builder, this.y, ')');
    }
}
