/*
 * Placeholder adapter handed out while a lookup for its type is still open. Once delegate is set,
 * it forwards reading, writing and toString to it. Before that, fromJson and toJson throw
 * IllegalStateException, so it can be stored during creation but not used to read or write.
 */
package json;

import java.lang.reflect.Type;

public final class PendingAdapter extends JsonAdapter {
    /**
     * The same key AdapterRegistry uses for its cache: the bare type, or the list of type and
     * annotations.
     */
    public final Object cacheKey;
    public JsonAdapter delegate;
    /**
     * May be null. It only feeds error messages built by LookupChain.
     */
    public final String fieldName;
    public final Type type;

    public PendingAdapter(Type type, String fieldName, Object cacheKey) {
        this.type = type;
        this.fieldName = fieldName;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        JsonAdapter adapter = this.delegate;
        if (adapter != null) {
            return adapter.fromJson(reader);
        }
        throw new IllegalStateException("JsonAdapter isn't ready");
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) {
        JsonAdapter adapter = this.delegate;
        if (adapter != null) {
            adapter.toJson(writer, obj);
            return;
        }
        throw new IllegalStateException("JsonAdapter isn't ready");
    }

    @Override
    public final String toString() {
        JsonAdapter adapter = this.delegate;
        if (adapter != null) {
            return adapter.toString();
        }
        // Before the delegate is set, Object's default toString is used.
        return super.toString();
    }
}
