/*
 * Returns its given adapter only for java.util.Date with no annotations. For anything else it
 * returns null so the registry moves on to the next factory.
 */
package json;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Set;
import jsonutil.Util;

public final class DateAdapterFactory implements JsonAdapterFactory {
    public final Type dateType = Date.class;
    public final JsonAdapter dateAdapter;

    public DateAdapterFactory(DateAdapter adapter) {
        this.dateAdapter = adapter;
    }

    @Override
    public final JsonAdapter create(Type type, Set set, AdapterRegistry registry) {
        // Any annotation on the requested type rules out a match, even on a Date.
        if (set.isEmpty()) {
            Set empty = Util.NO_ANNOTATIONS;
            if (StandardAdapters.equals(this.dateType, type)) {
                return this.dateAdapter;
            }
        }
        return null;
    }
}
