/*
 * Holds the state of MediaDownloader2.downloadPart across suspensions: the Mutex, the DownloadPart
 * being fetched and the resumed result.
 */
package utils.mediaDownload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class PartDownloadContinuation extends ContinuationImpl {

    public Mutex mutex;
    public int labelBits;
    public DownloadPart part;
    public Object result;

    public final MediaDownloader2 repository;

    public PartDownloadContinuation(MediaDownloader2 repo, ContinuationImpl c) {
        super(c);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit marks a resume. downloadPart is called with a null part, so the part field
        // is what links the resume to the right piece.
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.downloadPart(null, this);
    }
}
