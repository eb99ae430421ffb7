/*
 * Holds the Mutex, key and CacheEntry for the static MediaDownloader2.readCache while it is
 * suspended, so the cache read resumes under the same lock.
 */
package utils.mediaDownload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class CacheEntryContinuation extends ContinuationImpl {

    public int labelBits;
    public Object result;
    public Mutex mutex;
    public String key;
    public CacheEntry cacheEntry;

    public final MediaDownloader2 repository;

    public CacheEntryContinuation(MediaDownloader2 repo, ContinuationImpl c) {
        super(c);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Flags the resume, then calls readCache with the repository, null arguments and this
        // frame.
        this.labelBits |= Integer.MIN_VALUE;
        return MediaDownloader2.readCache(this.repository, null, null, this);
    }
}
