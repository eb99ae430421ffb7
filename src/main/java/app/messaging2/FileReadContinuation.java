/*
 * Continuation for ChatUploadService.readFile, providing a string, a byte array and three ints as
 * storage next to the label and resumed value.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String text;
    public byte[] bytes;
    public int firstInt;
    public int secondInt;
    public int thirdInt;
    public final ChatUploadService service;
    public FileReadContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit added, readFile is entered again with two nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.service.readFile(null, null, this);
    }
}
