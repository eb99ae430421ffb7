/*
 * Keeps the path, name, MIME type and size for the static FileUploadUseCase.downscaleVideo across
 * a suspension, and resumes by calling downscaleVideo with the use case and this frame.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownscaleVideoContinuation extends ContinuationImpl {
    public String mimeType;
    public String name;
    public String path;
    public final FileUploadUseCase repository;
    public Object result;
    public long size;
    public int label;

    public DownscaleVideoContinuation(FileUploadUseCase fileUploadUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = fileUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resume of downscaleVideo's own frame.
        this.label |= Integer.MIN_VALUE;
        return FileUploadUseCase.downscaleVideo(this.repository, null, null, null, 0L, this);
    }
}
