/*
 * Builds animatable values from a JSON keyframe array by passing the reader to
 * KeyframeListParser.parse, together with a value reader for the element type and a scale factor.
 * Floats, ints and parseList pass a scale of 1. createAnimatable passes ScreenUtils.scale() only
 * when isDp is true, and createAnimatableSet always asks for that scaled form. Paths always get
 * ScreenUtils.scale(). The float and int wrappers both receive 0 as their second argument.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.List;

public class AnimationFactory {
    public static <T> List<KeyframeEntry<T>> parseList(JsonReader jsonReader, AnimationComposition composition, ValueReader<T> valueParser) throws IOException {
        return KeyframeListParser.parse(jsonReader, composition, 1f, valueParser);
    }

    public static FloatKeyframeValue createFloatKeyframes(JsonReader jsonReader, AnimationComposition composition) throws IOException {
        return new FloatKeyframeValue(parseList(jsonReader, composition, FloatValueReader.INSTANCE), 0);
    }

    public static AnimatableNumber createAnimatableSet(JsonReader jsonReader, AnimationComposition composition) throws IOException {
        return createAnimatable(jsonReader, composition, true);
    }

    public static AnimatableNumber createAnimatable(JsonReader reader,
                                                    AnimationComposition composition,
                                                    boolean isDp) throws IOException {
        // The scale factor is the only thing isDp changes: false gives 1f, the same factor
        // parseList uses.
        return new AnimatableNumber(KeyframeListParser.parse(reader, composition, isDp ? ScreenUtils.scale() : 1f, NumberValueReader.INSTANCE));
    }

    public static IntKeyframeValue createIntKeyframes(JsonReader jsonReader, AnimationComposition composition) throws IOException {
        return new IntKeyframeValue(parseList(jsonReader, composition, IntValueReader.INSTANCE), 0);
    }

    public static PathKeyframeValue createPathKeyframes(JsonReader jsonReader, AnimationComposition composition) throws IOException {
        return new PathKeyframeValue(KeyframeListParser.parse(jsonReader, composition, ScreenUtils.scale(), PathValueReader.INSTANCE));
    }
}
