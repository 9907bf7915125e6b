package app.ui.motion;

import text.DestinationHelper;

/**
 * Rotation settings with fixed values: enabled, speed 1.0, variance 0.5, 2D multiplier 8.0 and 3D
 * multiplier 1.5. Every field is final and the only constructor takes no arguments. Because of
 * that, any two instances compare equal and share a hash, and toString gives the same text for
 * each.
 */
public final class RotationConfig {
    public final boolean enabled;
    public final float speed;
    public final float variance;
    public final float multiplier2D;
    public final float multiplier3D;

    /**
     * These are the only values an instance can hold, because the constructor takes no parameters.
     */
    public RotationConfig() {
        this.enabled = true;
        this.speed = 1.0f;
        this.variance = 0.5f;
        this.multiplier2D = 8.0f;
        this.multiplier3D = 1.5f;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RotationConfig)) {
            return false;
        }
        RotationConfig rotationConfig = (RotationConfig) obj;
        // All five fields are compared. Float.compare makes NaN equal to itself and keeps 0.0f
        // apart from -0.0f.
        return this.enabled == rotationConfig.enabled && Float.compare(this.speed, rotationConfig.speed) == 0 && Float.compare(this.variance, rotationConfig.variance) == 0 && Float.compare(this.multiplier2D, rotationConfig.multiplier2D) == 0 && Float.compare(this.multiplier3D, rotationConfig.multiplier3D) == 0;
    }

    public int hashCode() {
        // The flag starts the hash as 1 or 0 times 31. Each float after it is folded in with the
        // factor 31, and multiplier3D is added last.
        int enabledHash = this.enabled ? 1 : 0;
        return Float.hashCode(this.multiplier3D) + DestinationHelper.mixHash(DestinationHelper.mixHash(DestinationHelper.mixHash(enabledHash * 31, this.speed, 31), this.variance, 31), this.multiplier2D, 31);
    }

    public String toString() {
        // With the defaults this gives Rotation(enabled=true, speed=1.0, variance=0.5,
        // multiplier2D=8.0, multiplier3D=1.5).
        StringBuilder builder = new StringBuilder("Rotation(enabled=");
        builder.append(this.enabled);
        builder.append(", speed=");
        builder.append(this.speed);
        builder.append(", variance=");
        builder.append(this.variance);
        builder.append(", multiplier2D=");
        builder.append(this.multiplier2D);
        builder.append(", multiplier3D=");
        return DestinationHelper.appendClosing(builder, this.multiplier3D, ')');
    }
}
