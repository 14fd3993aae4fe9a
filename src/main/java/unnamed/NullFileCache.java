/*
 * Disk cache that stores nothing: lookups always return null, so every read is a miss, and writes
 * discard the writer without invoking it.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter;

import java.io.File;

public class NullFileCache extends DiskCacheAdapter {

    @Override
    public File get(Key key) {
        return null;
    }

    @Override
    public void put(Key key, DiskCache.Writer callback) {

    }

}
