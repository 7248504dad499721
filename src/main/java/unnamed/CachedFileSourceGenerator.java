/*
 * Loads an image's data from the disk cache by walking the cache keys in order. For each key it
 * looks up a file under a DataCacheKey made from that key and the helper's signature. For the
 * first file found, it tries that file's model loaders in order until one yields load data whose
 * data class the helper can decode. That fetcher is started with this object as its callback, and
 * its outcome goes to the FetcherCallback tagged DATA_DISK_CACHE. The index fields persist between
 * startNext calls, so a later call resumes with the next loader, then the next key.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.util.List;

public class CachedFileSourceGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {
    public final List<Key> cacheKeys;
    public Key currentKey;
    public volatile ModelLoader.LoadData<?> currentLoadData;
    public File cacheFile;
    public final DataFetcherGenerator.FetcherCallback callback;
    public int keyIndex;
    public List<ModelLoader<File, ?>> modelLoaders;
    public final DecodeHelper<?> helper;
    public int loaderIndex;

    public CachedFileSourceGenerator(List<Key> cacheKeys, DecodeHelper<?> helper,
                              DataFetcherGenerator.FetcherCallback callback) {
        // Starts at -1 because startNext increments before reading, so the first key read is index
        // 0.
        this.keyIndex = -1;
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.callback = callback;
    }

    public CachedFileSourceGenerator(DecodeHelper<?> helper, DataFetcherGenerator.FetcherCallback callback) {
        this(helper.getCacheKeys(), helper, callback);
    }

    @Override
    public boolean startNext() {
        // Untried loaders of the current file go first. If none of them starts, false is returned
        // and the next key is reached on the following call.
        while (this.modelLoaders != null && (this.loaderIndex < this.modelLoaders.size())) {
            currentLoadData = null;
            boolean started = false;
            while (!started && (loaderIndex < modelLoaders.size())) {
                ModelLoader<File, ?> modelLoader = modelLoaders.get(loaderIndex++);
                currentLoadData = modelLoader.buildLoadData(cacheFile, this.helper.width, this.helper.height, this.helper.options);
                if (currentLoadData != null && helper.hasLoadPath(currentLoadData.fetcher.getDataClass())) {
                    started = true;
                    currentLoadData.fetcher.loadData(this.helper.priority, this);
                }
            }
            return started;
        }
        keyIndex += 1;
        if (this.keyIndex >= this.cacheKeys.size()) {
            return false;
        }
        Key currentKey = this.cacheKeys.get(this.keyIndex);
        DataCacheKey sourceId = new DataCacheKey(currentKey, this.helper.signature);
        cacheFile = helper.getDiskCache().get(sourceId);
        // A missing file keeps the previous key's exhausted loader list, so the recursive call
        // skips straight to the next key. With keys A and B and only B cached, this recurses once.
        if (this.cacheFile != null) {
            this.currentKey = currentKey;
            this.modelLoaders = helper.glideContext.getRegistry().getModelLoaders(cacheFile);
            loaderIndex = 0;
        }
        return this.startNext();
    }

    @Override
    public void onLoadFailed(Exception e) {
        callback.onDataFetcherFailed(
                this.currentKey, e, this.currentLoadData.fetcher, DataSource.DATA_DISK_CACHE);
    }

    @Override
    public void cancel() {
        // Reading the field once makes the null check and the cancel act on the same load data.
        final ModelLoader.LoadData<?> local = this.currentLoadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        callback.onDataFetcherReady(
                this.currentKey, data, this.currentLoadData.fetcher, DataSource.DATA_DISK_CACHE, this.currentKey);
    }
}
