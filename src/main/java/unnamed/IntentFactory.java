/*
 * Builds bare Intents that carry only an action, with no data or extras.
 */
package unnamed;

import android.content.Intent;

/**
 * Simple factory methods for intents.
 */
public final class IntentFactory {
    public static Intent createAction(String action) {
        final Intent intent = new Intent();
        intent.setAction(action);
        return intent;
    }
}
