/*
 * Holds the suspended state of NotificationUtils.loadAvatarBitmap: a string, the resume label and
 * the resumed result.
 */
package utils.notification;

public final class NotificationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public int label;
    public Object result;
    public final NotificationUtils this$0;

    public NotificationContinuation(NotificationUtils notificationUtils, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = notificationUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumption; loadAvatarBitmap gets a null argument, so the string saved in L$0
        // carries its input.
        this.label |= Integer.MIN_VALUE;
        return NotificationUtils.loadAvatarBitmap(this.this$0, null, this);
    }
}
