// Stand-in for Glide's package-private DataFetcherGenerator: one stage of a load that starts a data fetch.
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface DataFetcherGenerator {
    /** Tries to start a fetch; false when this stage has nothing left to try. */
    boolean startNext();

    void cancel();

    interface FetcherCallback {
        void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

        void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
    }
}
