// Stand-in for Lottie's Utils: the screen density that turns dp into pixels.
package unnamed;

import android.content.res.Resources;

public final class ScreenUtils {
    public static float scale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
