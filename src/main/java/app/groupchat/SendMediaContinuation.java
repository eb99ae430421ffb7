/*
 * Holds the suspension state for uploadFile, keeping the caption, file path, MIME type and two
 * boolean flags across suspension.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendMediaContinuation extends ContinuationImpl {

    public String caption;

    public String filePath;

    public String mimeType;

    public boolean isVideo;

    public boolean isCompressed;

    public Object result;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public SendMediaContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Re-enters the instance method with null and false placeholders. The real caption, path,
        // type and flags live only in this object's fields.
        return this.owner.uploadFile(null, null, null, false, false, this);
    }
}
