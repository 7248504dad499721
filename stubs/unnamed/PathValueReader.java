// Stand-in for Lottie's shape parser: vertices "v" with in/out tangents "i"/"o" and "c" (closed) as a Path.
package unnamed;

import android.graphics.Path;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public enum PathValueReader implements ValueReader<Path> {
    INSTANCE;

    @Override
    public Path read(JsonElement json, float scale) {
        // A keyframe holds its shape in a one-element array.
        JsonObject shape = (json.isJsonArray() ? json.getAsJsonArray().get(0) : json).getAsJsonObject();
        JsonArray v = shape.getAsJsonArray("v");
        JsonArray in = shape.getAsJsonArray("i");
        JsonArray out = shape.getAsJsonArray("o");
        // Builds an Android Path directly, where Lottie's shape parser returns shape data that
        // becomes a Path only later.
        Path path = new Path();
        int n = v.size();
        if (n == 0) {
            return path;
        }
        path.moveTo(at(v, 0, 0) * scale, at(v, 0, 1) * scale);
        boolean closed = shape.has("c") && shape.get("c").getAsBoolean();
        for (int i = 1; i < (closed ? n + 1 : n); i++) {
            int from = i - 1;
            int to = i % n;
            path.cubicTo((at(v, from, 0) + at(out, from, 0)) * scale, (at(v, from, 1) + at(out, from, 1)) * scale,
                    (at(v, to, 0) + at(in, to, 0)) * scale, (at(v, to, 1) + at(in, to, 1)) * scale,
                    at(v, to, 0) * scale, at(v, to, 1) * scale);
        }
        if (closed) {
            path.close();
        }
        return path;
    }

    private static float at(JsonArray points, int index, int axis) {
        return points.get(index).getAsJsonArray().get(axis).getAsFloat();
    }
}
