// Stand-in for Lottie's integer animatable value: the keyframes of one property and the kind of value.
package unnamed;

import java.util.List;

public final class IntKeyframeValue {
    public final List<KeyframeEntry<Integer>> keyframes;
    public final int kind;

    public IntKeyframeValue(List<KeyframeEntry<Integer>> keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }
}
