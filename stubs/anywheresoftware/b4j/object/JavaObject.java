// Stand-in for the JavaObject library's JavaObject, written for this app: wraps a module's
// context object (its Service or Activity) and calls its public methods by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Only InitializeContext and RunMethod exist in this stub; the library's JavaObject can also
 * create instances, call static methods, read fields and build event proxies.
 */
public class JavaObject {
    private Object target;

    /** The module's current Service or Activity, else its context. */
    public void InitializeContext(BA ba) {
        target = ba.service != null ? ba.service : ba.activity != null ? ba.activity : ba.context;
    }

    /** Calls the public method of that name whose parameters accept args (null: no arguments). */
    public Object RunMethod(String name, Object[] args) throws Exception {
        if (args == null)
            args = new Object[0];
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                try {
                    return m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    Throwable t = e.getCause();
                    if (t instanceof Exception)
                        throw (Exception) t;
                    throw (Error) t;
                }
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name + " with " + args.length + " arguments");
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive() ? boxed(types[i]) : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
                return false;
        }
        return true;
    }

    private static Class<?> boxed(Class<?> p) {
        if (p == int.class) return Integer.class;
        if (p == boolean.class) return Boolean.class;
        if (p == long.class) return Long.class;
        if (p == double.class) return Double.class;
        if (p == float.class) return Float.class;
        if (p == short.class) return Short.class;
        if (p == byte.class) return Byte.class;
        return Character.class;
    }
}
