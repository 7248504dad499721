// Stand-in for Lottie's animatable shape: the keyframes of one property.
package unnamed;

import android.graphics.Path;

import java.util.List;

public final class PathKeyframeValue {
    public final List<KeyframeEntry<Path>> keyframes;

    public PathKeyframeValue(List<KeyframeEntry<Path>> keyframes) {
        this.keyframes = keyframes;
    }
}
