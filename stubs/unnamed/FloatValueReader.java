// Stand-in for Lottie's multi-number parsers: every number of a value such as [100, 50], scaled.
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public enum FloatValueReader implements ValueReader<float[]> {
    INSTANCE;

    @Override
    public float[] read(JsonElement json, float scale) {
        if (!json.isJsonArray()) {
            return new float[]{json.getAsFloat() * scale};
        }
        JsonArray array = json.getAsJsonArray();
        float[] values = new float[array.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.get(i).getAsFloat() * scale;
        }
        return values;
    }
}
