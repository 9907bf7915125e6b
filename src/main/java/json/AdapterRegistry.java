/*
 * Finds and caches JSON adapters for types by asking a list of factories in order, the builder's
 * factories first and the built-in ones after. A per-thread LookupChain tracks lookups that are
 * still open. A type that refers back to itself during creation gets a PendingAdapter placeholder
 * instead of recursing without end. Adapters made during a lookup are published to the shared
 * cache only after the outermost lookup on that thread succeeds.
 */
package json;

import app.base.Builder;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import jsonutil.Util;

public final class AdapterRegistry {
    /**
     * Factory order matters: a type matched by an earlier built-in factory never reaches a later
     * one.
     */
    public static final ArrayList BUILT_IN_FACTORIES;
    public final LinkedHashMap adapterCache;
    public final ThreadLocal callStacks;
    public final List factories;

    static {
        ArrayList arrayList = new ArrayList(5);
        BUILT_IN_FACTORIES = arrayList;
        arrayList.add(StandardAdapters.FACTORY);
        arrayList.add(ObjectAdapters.FACTORY);
        arrayList.add(PrimitiveAdapters.FACTORY);
        arrayList.add(PrimitiveAdapters.SECONDARY_FACTORY);
        arrayList.add(BaseJsonAdapter.FACTORY);
        arrayList.add(EnumAdapters.FACTORY);
    }

    public AdapterRegistry(Builder builder) {
        // Builder factories are added before the built-ins, so a builder factory that handles a
        // type wins over any built-in one.
        int size = builder.factories.size() + BUILT_IN_FACTORIES.size();
        ArrayList arrayList = new ArrayList(size);
        ArrayList arrayList2 = builder.factories;
        arrayList.addAll(arrayList2);
        arrayList.addAll(BUILT_IN_FACTORIES);
        this.factories = Collections.unmodifiableList(arrayList);
        // Each thread has its own chain while a lookup is open. LookupChain.popFrame removes it
        // when the outermost lookup ends.
        this.callStacks = new ThreadLocal();
        // The cache is shared across threads and is guarded by synchronizing on the map itself.
        this.adapterCache = new LinkedHashMap();
    }

    public final JsonAdapter adapterForClass(Class cls) {
        return lookupAdapter(cls, Util.NO_ANNOTATIONS, null);
    }

    public final JsonAdapter adapterForType(Type type) {
        return lookupAdapter(type, Util.NO_ANNOTATIONS, null);
    }

    /**
     * The annotation set and the optional field name are used only for the cache key and for error
     * text. Throws NullPointerException when type or annotations is null.
     */
    public final JsonAdapter lookupAdapter(Type type, Set set, String str) {
        if (type != null) {
            if (set != null) {
                Type canonicalize = Util.canonicalize(type);
                // A wildcard with no lower bound is replaced by its single upper bound, so `?
                // extends Foo` is looked up as Foo. More than one upper bound throws. A wildcard
                // with a lower bound is kept as it is.
                if (canonicalize instanceof WildcardType) {
                    WildcardType wildcardType = (WildcardType) canonicalize;
                    if (wildcardType.getLowerBounds().length == 0) {
                        Type[] upperBounds = wildcardType.getUpperBounds();
                        if (upperBounds.length == 1) {
                            canonicalize = upperBounds[0];
                        } else {
                            throw new IllegalArgumentException();
                        }
                    }
                }
                // The cache key is the bare type when there are no annotations, otherwise the
                // two-element list of type and annotations. Foo and an annotated Foo are cached
                // apart.
                Object asList = set.isEmpty() ? canonicalize : Arrays.asList(new Object[]{canonicalize, set});
                // Fast path: an adapter already published by any thread is returned without
                // touching the chain.
                synchronized (this.adapterCache) {
                    JsonAdapter jsonAdapter = (JsonAdapter) this.adapterCache.get(asList);
                    if (jsonAdapter != null) {
                        return jsonAdapter;
                    }
                }
                ThreadLocal<LookupChain> lookupChainThreadLocal = this.callStacks;
                LookupChain lookupChain = (LookupChain) lookupChainThreadLocal.get();
                boolean z = false;
                if (lookupChain == null) {
                    lookupChain = new LookupChain(this);
                    lookupChainThreadLocal.set(lookupChain);
                }
                ArrayList arrayList = lookupChain.entries;
                int size = arrayList.size();
                JsonAdapter pending = null;
                // If the same key is already in this thread's chain, that entry is reused: its
                // finished delegate when set, otherwise the PendingAdapter itself as a forward
                // reference. It is pushed onto calls so the popFrame below stays balanced.
                for (int i = 0; i < size; i++) {
                    PendingAdapter pendingAdapter = (PendingAdapter) arrayList.get(i);
                    if (pendingAdapter.cacheKey.equals(asList)) {
                        lookupChain.calls.add(pendingAdapter);
                        JsonAdapter jsonAdapter2 = pendingAdapter.delegate;
                        pending = jsonAdapter2 != null ? jsonAdapter2 : pendingAdapter;
                        z = true;
                        break;
                    }
                }
                // A new key gets a new PendingAdapter, recorded in entries for later publishing
                // and pushed as the current frame.
                if (!z) {
                    PendingAdapter pendingAdapter2 = new PendingAdapter(canonicalize, str, asList);
                    arrayList.add(pendingAdapter2);
                    lookupChain.calls.add(pendingAdapter2);
                }
                if (pending != null) {
                    // This pops the frame pushed just above without caching. Outer frames still
                    // hold the chain.
                    lookupChain.popFrame(false);
                    return pending;
                }
                JsonAdapter create;
                try {
                    try {
                        int size2 = this.factories.size();
                        int i2 = 0;
                        // The first factory that returns non-null wins. Its adapter is set as the
                        // delegate of the current frame, the PendingAdapter pushed above.
                        while (true) {
                            if (i2 < size2) {
                                JsonAdapterFactory jsonAdapterFactory = (JsonAdapterFactory) this.factories.get(i2);
                                create = jsonAdapterFactory.create(canonicalize, set, this);
                                if (create == null) {
                                    i2++;
                                } else {
                                    ((PendingAdapter) lookupChain.calls.getLast()).delegate = create;
                                    break;
                                }
                            } else {
                                // No factory matched. The message names the type and its
                                // annotations.
                                throw new IllegalArgumentException("No JsonAdapter for " + Util.typeNameWithAnnotations(canonicalize, set));
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        // The chain adds the path of enclosing types and fields to the first
                        // failure only.
                        throw lookupChain.decorateException(e);
                    }
                } catch (Throwable th) {
                    // On any failure the frame is popped without caching, so nothing from a failed
                    // lookup reaches the cache.
                    lookupChain.popFrame(false);
                    throw th;
                }
                // Success: the cache is published only if this was the outermost frame on this
                // thread.
                lookupChain.popFrame(true);
                return create;
            } else {
                throw new NullPointerException("annotations == null");
            }
        } else {
            throw new NullPointerException("type == null");
        }
    }
}
