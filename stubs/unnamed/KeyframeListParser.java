// Stand-in for Lottie's keyframes parser: an animated property's keyframes, or its one static value.
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import java.util.ArrayList;
import java.util.List;

public final class KeyframeListParser {

    /** Reads a property such as {"a": 1, "k": [{"t": 0, "s": [10]}, ...]} or {"k": 10}. */
    public static <T> List<KeyframeEntry<T>> parse(JsonReader reader, AnimationComposition composition, float scale,
                                                   ValueReader<T> valueParser) {
        JsonElement property = JsonParser.parseReader(reader);
        JsonElement k = property.isJsonObject() && property.getAsJsonObject().has("k")
                ? property.getAsJsonObject().get("k") : property;
        List<KeyframeEntry<T>> keyframes = new ArrayList<>();
        JsonArray frames = k.isJsonArray() ? k.getAsJsonArray() : null;
        if (frames == null || frames.isEmpty() || !frames.get(0).isJsonObject()) {
            T value = valueParser.read(k, scale);
            keyframes.add(new KeyframeEntry<>(composition, value, value, 0f));
            return keyframes;
        }
        for (JsonElement element : frames) {
            JsonObject frame = element.getAsJsonObject();
            T start = frame.has("s") ? valueParser.read(frame.get("s"), scale) : null;
            T end = frame.has("e") ? valueParser.read(frame.get("e"), scale) : null;
            boolean hold = frame.has("h") && frame.get("h").getAsInt() == 1;
            keyframes.add(new KeyframeEntry<>(composition, start, hold ? start : end, frame.get("t").getAsFloat()));
        }
        // A keyframe runs until the next one starts and, unless it names an end value, moves to its value.
        for (int i = 0; i < keyframes.size(); i++) {
            KeyframeEntry<T> keyframe = keyframes.get(i);
            KeyframeEntry<T> next = i + 1 < keyframes.size() ? keyframes.get(i + 1) : null;
            keyframe.endFrame = next != null ? next.startFrame : null;
            if (keyframe.endValue == null) {
                keyframe.endValue = next != null ? next.startValue : keyframe.startValue;
            }
        }
        return keyframes;
    }
}
