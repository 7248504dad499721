package unnamed;

import java.lang.reflect.Modifier;

/** Makes instances of a class without running its constructors. */
public abstract class ClassResolver {

    public abstract <T> T resolve(Class<T> type) throws Exception;

    /** Interfaces and abstract classes have no instances to make. */
    static void checkType(Class<?> type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + type.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + type.getName());
        }
    }
}
