/*
 * Holds three reflected Method references. Any of them may be null, as the EMPTY cache in
 * ReflectionCache shows.
 */
package coroutines;

import java.lang.reflect.Method;

/** Cache for reflection method references */
public final class MethodCache {
    public final Method firstMethod;
    public final Method secondMethod;
    public final Method thirdMethod;

    public MethodCache(Method firstMethod, Method secondMethod, Method thirdMethod) {
        this.firstMethod = firstMethod;
        this.secondMethod = secondMethod;
        this.thirdMethod = thirdMethod;
    }
}
