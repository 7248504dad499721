// Stand-in for Glide's package-private DecodeHelper: one request's model, size, options, disk cache and registry.
package unnamed;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.ModelLoader;
import java.util.ArrayList;
import java.util.List;

public final class DecodeHelper<Transcode> {
    public final GlideContext glideContext;
    public final Object model;
    public final int width;
    public final int height;
    public final Options options;
    public final Priority priority;
    public final Key signature;
    public final Class<?> resourceClass;
    public final Class<Transcode> transcodeClass;
    private final DiskCache diskCache;

    public DecodeHelper(GlideContext glideContext, Object model, int width, int height, Options options, Priority priority,
                        Key signature, Class<?> resourceClass, Class<Transcode> transcodeClass, DiskCache diskCache) {
        this.glideContext = glideContext;
        this.model = model;
        this.width = width;
        this.height = height;
        this.options = options;
        this.priority = priority;
        this.signature = signature;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.diskCache = diskCache;
    }

    /** The source and alternate keys of every load the registry's loaders build for the model. */
    public List<Key> getCacheKeys() {
        // Builds a new key list on every call, unlike Glide's DecodeHelper, which computes the
        // keys once and returns that same list afterwards.
        List<Key> keys = new ArrayList<>();
        for (ModelLoader<Object, ?> loader : glideContext.getRegistry().getModelLoaders(model)) {
            ModelLoader.LoadData<?> data = loader.buildLoadData(model, width, height, options);
            if (data == null) {
                continue;
            }
            List<Key> found = new ArrayList<>(data.alternateKeys);
            found.add(0, data.sourceKey);
            for (Key key : found) {
                if (!keys.contains(key)) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    /** True when the registry can decode dataClass into the resource and transcode classes. */
    public boolean hasLoadPath(Class<?> dataClass) {
        return glideContext.getRegistry().getLoadPath(dataClass, resourceClass, transcodeClass) != null;
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }
}
