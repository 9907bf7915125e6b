package app.particles;

/**
 * Holds one value with the time it was taken; both fields can be changed in place.
 */
public final class TimestampedValue {
    public float value;
    public long timestamp;
}
