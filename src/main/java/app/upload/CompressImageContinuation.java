/*
 * Keeps the image bytes, name, path, extension, MIME type and size for the static
 * FileUploadUseCase.compressImage while it is suspended; resuming calls compressImage with the use
 * case and this frame.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CompressImageContinuation extends ContinuationImpl {
    public byte[] data;
    public String extension;
    public String mimeType;
    public final FileUploadUseCase repository;
    public Object result;
    public long size;
    public String name;
    public String path;
    public int label;

    public CompressImageContinuation(FileUploadUseCase fileUploadUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = fileUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags the resume so compressImage restores its step from label.
        this.label |= Integer.MIN_VALUE;
        return FileUploadUseCase.compressImage(this.repository, null, null, null, 0L, this);
    }
}
