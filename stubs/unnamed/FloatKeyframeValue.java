// Stand-in for Lottie's multi-number animatable values: the keyframes of one property and the kind of value.
package unnamed;

import java.util.List;

public final class FloatKeyframeValue {
    public final List<KeyframeEntry<float[]>> keyframes;
    public final int kind;

    public FloatKeyframeValue(List<KeyframeEntry<float[]>> keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }
}
