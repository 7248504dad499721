package unnamed;

import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Decodes an image stream into a drawable, for the keys and URLs it accepts.
 */
public abstract class ResourceDecoder {

    public abstract Drawable decode(InputStream source);

    public abstract boolean acceptsKey(String key);

    public abstract boolean acceptsUrl(String url);
}
