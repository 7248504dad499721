package unnamed;

/** Joins a message and a value, as the compiler's string concatenation does. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
