/*
 * Holds the suspension state for scrollToHashtagMessage: Serializable data, a view model
 * reference, a file name and a retry count kept across suspension.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

public final class UploadContinuation extends ContinuationImpl {

    public Object result;

    public Serializable fileData;

    public GroupChatViewModel uploader;

    public String fileName;

    public int retryCount;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public UploadContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Resumes through the final owner, not the mutable uploader field, and passes two nulls.
        // Only the fields stored here carry data into the call.
        return GroupChatViewModel.scrollToHashtagMessage(this.owner, null, null, this);
    }
}
