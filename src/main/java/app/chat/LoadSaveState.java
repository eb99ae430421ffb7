/*
 * Holds resumption state for the static ChatPageViewModel.onFilesSelected and re-enters it with
 * itself when resumed.
 */
package app.chat;

public final class LoadSaveState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public String name;
    public Object item;
    public Object sourceList;
    public String title;
    public boolean flag;
    public final ChatPageViewModel this$0;

    public LoadSaveState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both object arguments are null and the flag is false, so the method gets nothing from
        // its parameters but this object.
        return ChatPageViewModel.onFilesSelected(this.this$0, null, null, false, this);
    }
}
