// Stand-in for Lottie's value parser: reads one keyframe value from its JSON, scaled.
package unnamed;

import com.google.gson.JsonElement;

public interface ValueReader<T> {
    T read(JsonElement json, float scale);

    /** A number, or the first number of an array such as [12]. */
    static float number(JsonElement json) {
        return json.isJsonArray() ? json.getAsJsonArray().get(0).getAsFloat() : json.getAsFloat();
    }
}
