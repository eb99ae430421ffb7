/*
 * Suspended frame for the static sendVoiceRecording. It holds a RecordingTake in L$0, an Object in
 * L$1 and two Strings in L$2 and L$3 while the call is suspended.
 */
package chat2;

import app.chat3.RecordingTake;

public final class SendVoiceRecordingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RecordingTake L$0;
    public Object L$1;
    public String L$2;
    public String L$3;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public SendVoiceRecordingContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resume flag goes in the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.sendVoiceRecording(this.this$0, this);
    }
}
