// Stand-in for the B4A runtime's AbsObjectWrapper: a wrapper that holds one native object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private Object object;

    @SuppressWarnings("unchecked")
    public T getObject() {
        return (T) object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object nativeObject) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(nativeObject);
        return wrapper;
    }
}
