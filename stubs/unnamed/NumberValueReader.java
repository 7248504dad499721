// Stand-in for Lottie's float parser: one number, scaled.
package unnamed;

import com.google.gson.JsonElement;

public enum NumberValueReader implements ValueReader<Float> {
    INSTANCE;

    @Override
    public Float read(JsonElement json, float scale) {
        return ValueReader.number(json) * scale;
    }
}
