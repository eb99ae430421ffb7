/*
 * Zero-argument handler that sends one fixed value to a callback, choosing the value by the index
 * given at construction. A single class therefore serves many actions, including navigation,
 * unlock, password, biometric and shared-media actions. Each builds it with its own index and a
 * callback. Every branch returns the same value, so callers only see the effect on the callback.
 */
package view;

import shareMedia.ShareMediaBackEvent;
import shareMedia.ShareMediaClearEvent;
import shareMedia.ShareMediaSelectAllEvent;
import sharedmedia.MediaTab;

public final class ScreenSelectAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 L$0;
    /**
     * The index is fixed per instance. Values 0 to 28 pick a specific branch, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int switching$0;

    public ScreenSelectAction(kotlin.jvm.functions.Function1 valueCallback, int i) {
        this.switching$0 = i;
        this.L$0 = valueCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.switching$0) {
            case 0:
                // Example: new ScreenSelectAction(cb, 0).invoke() calls cb with
                // OpenSettingsEvent.a once each time it is invoked.
                this.L$0.invoke(OpenSettingsEvent.a);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.L$0.invoke(OpenArchivedEvent.a);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.L$0.invoke(OpenLockedChatsEvent.a);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.L$0.invoke(OpenContactsEvent.a);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.L$0.invoke(OpenNewChatEvent.a);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.L$0.invoke(OpenNewGroupEvent.a);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.L$0.invoke(OpenNewChannelEvent.a);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.L$0.invoke(OpenSearchEvent.a);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.L$0.invoke(OpenProfileEvent.a);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.L$0.invoke(OpenStoriesEvent.a);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.L$0.invoke(OpenCallsEvent.a);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.L$0.invoke(UnlockConfirmEvent.a);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.L$0.invoke(UnlockCancelEvent.a);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.L$0.invoke(UnlockRetryEvent.a);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.L$0.invoke(UnlockForgotEvent.a);
                return kotlin.Unit.INSTANCE;
            case 15:
                // Unlike the other branches, this one passes a String instead of an event object,
                // so a callback built with index 15 has to accept a String.
                this.L$0.invoke("");
                return kotlin.Unit.INSTANCE;
            case 16:
                this.L$0.invoke(PasswordSubmitEvent.a);
                return kotlin.Unit.INSTANCE;
            case 17:
                // Indices 17 and 24 both send DialogDismissEvent.a.
                this.L$0.invoke(DialogDismissEvent.a);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.L$0.invoke(OpenDeviceSettingsEvent.a);
                return kotlin.Unit.INSTANCE;
            case 19:
                this.L$0.invoke(BiometricEnableEvent.a);
                return kotlin.Unit.INSTANCE;
            case 20:
                this.L$0.invoke(BiometricDisableEvent.a);
                return kotlin.Unit.INSTANCE;
            case 21:
                this.L$0.invoke(PasswordChangeEvent.a);
                return kotlin.Unit.INSTANCE;
            case 22:
                this.L$0.invoke(PasswordRemoveEvent.a);
                return kotlin.Unit.INSTANCE;
            case 23:
                this.L$0.invoke(PasswordConfirmEvent.a);
                return kotlin.Unit.INSTANCE;
            case 24:
                this.L$0.invoke(DialogDismissEvent.a);
                return kotlin.Unit.INSTANCE;
            case 25:
                this.L$0.invoke(PasswordResetEvent.a);
                return kotlin.Unit.INSTANCE;
            case 26:
                this.L$0.invoke(ShareMediaBackEvent.a);
                return kotlin.Unit.INSTANCE;
            case 27:
                this.L$0.invoke(ShareMediaSelectAllEvent.a);
                return kotlin.Unit.INSTANCE;
            case 28:
                this.L$0.invoke(ShareMediaClearEvent.a);
                return kotlin.Unit.INSTANCE;
            default:
                // Reached for any index outside 0 to 28, for example 29 or -1. It sends
                // MediaTab.PHOTOS, a tab value instead of an event object.
                this.L$0.invoke(MediaTab.PHOTOS);
                return kotlin.Unit.INSTANCE;
        }
    }
}
