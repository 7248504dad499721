/*
 * Returns a new StringBuilder that starts with the given string.
 */
package unnamed;

public final class StringBuilders {

    public static StringBuilder newBuilder(String string) {
        StringBuilder sb = new StringBuilder();
        sb.append(string);

        return sb;
    }
}
