/*
 * Keeps the name, path, width and height for the static FileUploadUseCase.moveFileFromUri until it
 * resumes, then calls moveFileFromUri with the use case and itself.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MoveFileFromUriContinuation extends ContinuationImpl {
    public int height;
    public String name;
    public String path;
    public final FileUploadUseCase repository;
    public Object result;
    public int width;
    public int label;

    public MoveFileFromUriContinuation(FileUploadUseCase fileUploadUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = fileUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resume so moveFileFromUri restores its step from label.
        this.label |= Integer.MIN_VALUE;
        return FileUploadUseCase.moveFileFromUri(this.repository, null, null, this);
    }
}
