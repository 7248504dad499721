package unnamed;

/** StringBuilders.newBuilder, as Result calls it. */
public final class StringUtil {
    public static StringBuilder builder(String string) {
        return StringBuilders.newBuilder(string);
    }
}
