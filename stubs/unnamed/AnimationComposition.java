// Stand-in for Lottie's composition: the parsed animation document that keyframes belong to.
package unnamed;

public class AnimationComposition {
}
