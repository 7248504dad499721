// Stand-in for Lottie's animatable number: the keyframes of one property.
package unnamed;

import java.util.List;

public final class AnimatableNumber {
    public final List<KeyframeEntry<Float>> keyframes;

    public AnimatableNumber(List<KeyframeEntry<Float>> keyframes) {
        this.keyframes = keyframes;
    }
}
