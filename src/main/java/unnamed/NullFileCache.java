package unnamed;

import java.io.File;

public class NullFileCache implements FileCache {

    @Override
    public File get(CacheKey key) {
        return null;
    }

    @Override
    public void put(CacheKey key, FileCache.Writer callback) {

    }

}
