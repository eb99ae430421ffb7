/*
 * Holds syncNotificationSettings' suspended state: L$0 keeps an object and Z$0 a boolean across
 * suspension, and result and label track progress. Resuming stores the result, sets label's sign
 * bit, which signals a resumed call, and re-enters syncNotificationSettings.
 */
package app.notification;

public final class SyncNotificationSettingsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final NotificationSettingsViewModel this$0;

    public SyncNotificationSettingsContinuation(NotificationSettingsViewModel notificationSettingsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = notificationSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return NotificationSettingsViewModel.syncNotificationSettings(this.this$0, null, this);
    }
}
