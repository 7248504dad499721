package unnamed;

import java.lang.reflect.Method;

/**
 * Resolver that obtains instances by invoking a static method with the requested type and a
 * stored int argument.
 */
public final class ReflectiveResolver extends ClassResolver
{
    public final Method method;
    public final int flags;

    public ReflectiveResolver(final Method method, final int flags)
    {
        this.method = method;
        this.flags = flags;
    }

    @Override public <T> T resolve(final Class<T> type) throws Exception
    {
        // The type is checked before the reflective call is made.
        checkType(type);

        // The method must be static and accept (Class, int). Failures inside it arrive wrapped in
        // InvocationTargetException.
        return (T) method.invoke(null, type, flags);
    }
}
