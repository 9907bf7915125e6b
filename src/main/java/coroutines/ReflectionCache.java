package coroutines;

/** Holds the reflection method cache */
public abstract class ReflectionCache {
    /**
     * Empty until set; EMPTY stands for a lookup that found nothing.
     */
    public static MethodCache cache;

    /** Cache without any methods */
    public static final MethodCache EMPTY = new MethodCache(null, null, null);
}
