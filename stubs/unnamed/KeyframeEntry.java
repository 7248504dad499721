// Stand-in for Lottie's Keyframe: a value from startFrame that moves to endValue by endFrame.
package unnamed;

public final class KeyframeEntry<T> {
    public final AnimationComposition composition;
    public final T startValue;
    public T endValue;
    public final float startFrame;
    /** Null for the last keyframe, which holds to the end. */
    public Float endFrame;

    public KeyframeEntry(AnimationComposition composition, T startValue, T endValue, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
    }
}
