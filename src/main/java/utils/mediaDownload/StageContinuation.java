/*
 * Holds the suspended state of MediaDownloadManager.loadPreview. It keeps two strings, a
 * DownloadMarker, the AttachmentDecryptionMaterial and three ints, plus the resume label and the
 * result.
 */
package utils.mediaDownload;

public final class StageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$1;
    public DownloadMarker L$2;
    public AttachmentDecryptionMaterial L$3;
    public String L$4;
    public int I$1;
    public int I$2;
    public int I$3;
    public int label;
    public Object result;
    public final MediaDownloadManager this$0;

    public StageContinuation(MediaDownloadManager mediaDownloadManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mediaDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumption; loadPreview is re-entered with null arguments, so all seven saved
        // values must come from these fields.
        this.label |= Integer.MIN_VALUE;
        return MediaDownloadManager.loadPreview(this.this$0, null, null, this);
    }
}
