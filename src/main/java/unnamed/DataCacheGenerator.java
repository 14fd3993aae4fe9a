package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * Starts data fetchers for data cached on disk under the given keys.
 */
class DataCacheGenerator implements DataFetcherGenerator,
        DataFetcher.DataCallback<Object> {
    private final List<CacheKey> keys;
    private final DecodeHelper<?> helper;
    private final DataFetcherGenerator.FetcherReadyCallback cb;

    private int sourceIdIndex = -1;
    private CacheKey sourceKey;
    private List<ModelLoader<File, ?>> modelLoaders;
    private int modelLoaderIndex;
    private volatile ModelLoader.LoadData<?> loadData;
    private File cacheFile;

    DataCacheGenerator(DecodeHelper<?> helper,
                       DataFetcherGenerator.FetcherReadyCallback cb) {
        this(helper.getCacheKeys(), helper, cb);
    }

    DataCacheGenerator(List<CacheKey> cacheKeys, DecodeHelper<?> helper,
                       DataFetcherGenerator.FetcherReadyCallback cb) {
        this.keys = cacheKeys;
        this.helper = helper;
        this.cb = cb;
    }

    /**
     * Begins the trace section that the finally block ends, so sections stay balanced on every
     * return path.
     */
    @Override
    public boolean startNext() {
        Tracing.beginSection("DataCacheGenerator.startNext");
        try {
            // Advances through keys until one has a cached file with model loaders left. Index -1
            // makes the first pass read key 0. A file with an empty loader list moves on to the
            // next key. Returns false once keys run out.
            while (modelLoaders == null || !hasNextModelLoader()) {
                sourceIdIndex++;
                if (sourceIdIndex >= keys.size()) {
                    return false;
                }

                CacheKey sourceId = keys.get(sourceIdIndex);
                DataCacheKey originalKey = new DataCacheKey(sourceId, helper.getSignature());
                cacheFile = helper.getDiskCache().get(originalKey);
                if (cacheFile != null) {
                    this.sourceKey = sourceId;
                    modelLoaders = helper.getModelLoaders(cacheFile);
                    // Loader progress persists across calls, so a later startNext() resumes with
                    // the next loader for the same file.
                    modelLoaderIndex = 0;
                }
            }

            loadData = null;
            boolean started = false;
            // Starts only the first loader whose data class has a load path; loaders returning
            // null are skipped.
            while (!started && hasNextModelLoader()) {
                ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
                loadData =
                        modelLoader.buildLoadData(
                                cacheFile,
                                helper.getWidth(),
                                helper.getHeight(),
                                helper.getOptions());
                if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                    started = true;
                    loadData.fetcher.loadData(helper.getPriority(), this);
                }
            }
            return started;
        } finally {
            Tracing.endSection();
        }
    }

    private boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }

    @Override
    public void cancel() {
        // Reads the volatile field once, because startNext() may reset it between the null check
        // and the cancel call.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // sourceKey is passed both as the source and as the attempted key, with DATA_DISK_CACHE as
        // the data source.
        cb.onDataFetcherReady(sourceKey, data, loadData.fetcher,
                DataSource.DATA_DISK_CACHE, sourceKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        cb.onDataFetcherFailed(sourceKey, e, loadData.fetcher,
                DataSource.DATA_DISK_CACHE);
    }

}
