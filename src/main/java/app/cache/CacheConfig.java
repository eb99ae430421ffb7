/*
 * Settings for a disk cache: the file system and dispatcher are fixed at construction, while
 * directory, ratio and maxSize can still be assigned afterwards.
 */
package app.cache;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import okio.FileSystem;
import okio.Path;

public final class CacheConfig {

    public final FileSystem fileSystem;

    public Path directory;

    public double ratio;

    public long maxSize;

    public final CoroutineDispatcher dispatcher;

    public CacheConfig(FileSystem fileSystem) {
        this.fileSystem = fileSystem;
        // The defaults are ratio 0.02, directory null and maxSize 0.
        this.ratio = 0.02;
        this.dispatcher = Dispatchers.getIO();
    }

}
