/*
 * Abstract JsonAdapter subtype whose only member is a shared CollectionFactory built with the
 * argument 4. AdapterRegistry lists that factory among its built-ins.
 */
package json;

public abstract class BaseJsonAdapter extends JsonAdapter {
    public static final CollectionFactory FACTORY = new CollectionFactory(4);
}
