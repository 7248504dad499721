// Stand-in for Lottie's integer parser: one number, scaled and rounded.
package unnamed;

import com.google.gson.JsonElement;

public enum IntValueReader implements ValueReader<Integer> {
    INSTANCE;

    @Override
    public Integer read(JsonElement json, float scale) {
        return Math.round(ValueReader.number(json) * scale);
    }
}
