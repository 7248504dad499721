package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Decodes input streams into {@link BitmapDrawable}s.
 */
public class BitmapDrawableDecoder extends ResourceDecoder{
    public final Resources resources;

    /**
     * Constructs a new instance using the given resources.
     *  @param resources The resources to use to create new {@link BitmapDrawable}s.
     */
    public BitmapDrawableDecoder(Resources resources) {
        super();
        this.resources = resources;
    }

    /**
     * Returns null when the stream cannot be decoded as a bitmap, so callers must handle null.
     */
    @Override
    public Drawable decode(InputStream source) {
        Bitmap bitmap = BitmapFactory.decodeStream(source);
        Drawable result = null;
        if (bitmap != null) {
            result = new BitmapDrawable(resources, bitmap);

            final int width = result.getIntrinsicWidth();
            final int height = result.getIntrinsicHeight();
            // Bounds match the intrinsic size, so the drawable draws at its natural size without a
            // further setBounds call.
            result.setBounds(0, 0, width, height);
        }
        return result;
    }

    @Override
    public boolean acceptsKey(String key) {
        return true;
    }

    @Override
    public boolean acceptsUrl(String url) {
        return true;
    }
}
