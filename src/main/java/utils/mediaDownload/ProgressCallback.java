/*
 * Turns a Float progress fraction into a DownloadProgress and publishes it on the repository under
 * the stored key. kind chooses between two branches, but both do the same work.
 */
package utils.mediaDownload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressCallback implements Function1 {

    public final String key;
    public final MediaDownloader2 repository;
    public final int kind;


    public ProgressCallback(int kind, String key, MediaDownloader2 repo) {
        this.kind = kind;
        this.repository = repo;
        this.key = key;
    }

    @Override
    public Object invoke(Object obj) {
        int kind = this.kind;
        // The argument must be a Float. Any other type throws ClassCastException, and null throws
        // NullPointerException when it is unboxed.
        float fraction = ((Float) obj).floatValue();
        switch (kind) {
            case 0:
                DownloadProgress p = new DownloadProgress(fraction);
                this.repository.publish(this.key, p);
                return Unit.INSTANCE;
            default:
                DownloadProgress p2 = new DownloadProgress(fraction);
                this.repository.publish(this.key, p2);
                return Unit.INSTANCE;
        }
    }
}
