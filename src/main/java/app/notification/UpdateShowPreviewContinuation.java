/*
 * Holds updateShowPreview's suspended state: Z$0 keeps a boolean across suspension, and result and
 * label track progress. Resuming stores the result, sets label's sign bit, which by coroutine
 * convention signals a resumed call, and re-enters updateShowPreview.
 */
package app.notification;

public final class UpdateShowPreviewContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean Z$0;
    public Object result;
    public int label;
    public final NotificationSettingsViewModel this$0;

    public UpdateShowPreviewContinuation(NotificationSettingsViewModel notificationSettingsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = notificationSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return NotificationSettingsViewModel.updateShowPreview(this.this$0, false, this);
    }
}
