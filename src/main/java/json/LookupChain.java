/*
 * Records one nested adapter lookup on a single thread. entries lists each PendingAdapter created
 * during it, and calls is the stack of lookups still open. decorateException annotates the first
 * failure with the path of types and fields. popFrame closes a lookup and, after a successful
 * outermost one, publishes every entry to the registry cache.
 */
package json;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class LookupChain {
    public final ArrayList entries = new ArrayList();
    public final ArrayDeque calls = new ArrayDeque();
    public boolean failed;
    public final AdapterRegistry registry;

    public LookupChain(AdapterRegistry registry) {
        this.registry = registry;
    }

    public final IllegalArgumentException decorateException(IllegalArgumentException illegalArgumentException) {
        PendingAdapter pendingAdapter;
        // Only the first failure is decorated. As it passes through outer frames, failed is
        // already true, so it is returned unchanged instead of gaining the path twice.
        if (this.failed) {
            return illegalArgumentException;
        }
        this.failed = true;
        ArrayDeque arrayDeque = this.calls;
        // A single top-level lookup with no field name has no path to add, so the message is left
        // as it is.
        if (arrayDeque.size() == 1 && ((PendingAdapter) arrayDeque.getFirst()).fieldName == null) {
            return illegalArgumentException;
        }
        StringBuilder sb = new StringBuilder(illegalArgumentException.getMessage());
        // The path is walked from the innermost open lookup outward, adding one "for <type>
        // <field>" line per frame. The field part is left out when the name is null.
        Iterator descendingIterator = arrayDeque.descendingIterator();
        while (descendingIterator.hasNext()) {
            pendingAdapter = (PendingAdapter) descendingIterator.next();
            sb.append("\nfor ");
            sb.append(pendingAdapter.type);
            String str2 = pendingAdapter.fieldName;
            if (str2 != null) {
                sb.append(' ');
                sb.append(str2);
            }
        }
        // The original exception is kept as the cause.
        return new IllegalArgumentException(sb.toString(), illegalArgumentException);
    }

    /**
     * The argument says whether to publish to the cache. It only takes effect when the popped
     * frame was the last one.
     */
    public final void popFrame(boolean z) {
        this.calls.removeLast();
        // Inner frames return here, so no adapter is cached until the whole nested lookup is done.
        if (!this.calls.isEmpty()) {
            return;
        }
        // The thread's chain is dropped on success and on failure alike, so the next top-level
        // lookup starts empty.
        this.registry.callStacks.remove();
        if (z) {
            LinkedHashMap linkedHashMap = this.registry.adapterCache;
            synchronized (linkedHashMap) {
                Iterator it = this.entries.iterator();
                while (it.hasNext()) {
                    PendingAdapter pendingAdapter = (PendingAdapter) it.next();
                    // If another thread already cached an adapter for the key, that one is put
                    // back and this entry's delegate is pointed at it. Callers holding the
                    // PendingAdapter then use the same adapter as the cache.
                    JsonAdapter jsonAdapter = (JsonAdapter) this.registry.adapterCache.put(pendingAdapter.cacheKey, pendingAdapter.delegate);
                    if (jsonAdapter != null) {
                        pendingAdapter.delegate = jsonAdapter;
                        this.registry.adapterCache.put(pendingAdapter.cacheKey, jsonAdapter);
                    }
                }
            }
        }
    }
}
