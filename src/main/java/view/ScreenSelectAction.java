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

public final class ScreenSelectAction implements U5.a_2 {
    public final U5.l L$0;
    /**
     * The index is fixed per instance. Values 0 to 28 pick a specific branch, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int switching$0;

    public ScreenSelectAction(U5.l valueCallback, int i) {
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
                return C5.G_2.a;
            case 1:
                this.L$0.invoke(OpenArchivedEvent.a);
                return C5.G_2.a;
            case 2:
                this.L$0.invoke(OpenLockedChatsEvent.a);
                return C5.G_2.a;
            case 3:
                this.L$0.invoke(OpenContactsEvent.a);
                return C5.G_2.a;
            case 4:
                this.L$0.invoke(OpenNewChatEvent.a);
                return C5.G_2.a;
            case 5:
                this.L$0.invoke(OpenNewGroupEvent.a);
                return C5.G_2.a;
            case 6:
                this.L$0.invoke(OpenNewChannelEvent.a);
                return C5.G_2.a;
            case 7:
                this.L$0.invoke(OpenSearchEvent.a);
                return C5.G_2.a;
            case 8:
                this.L$0.invoke(OpenProfileEvent.a);
                return C5.G_2.a;
            case 9:
                this.L$0.invoke(OpenStoriesEvent.a);
                return C5.G_2.a;
            case 10:
                this.L$0.invoke(OpenCallsEvent.a);
                return C5.G_2.a;
            case 11:
                this.L$0.invoke(UnlockConfirmEvent.a);
                return C5.G_2.a;
            case 12:
                this.L$0.invoke(UnlockCancelEvent.a);
                return C5.G_2.a;
            case 13:
                this.L$0.invoke(UnlockRetryEvent.a);
                return C5.G_2.a;
            case 14:
                this.L$0.invoke(UnlockForgotEvent.a);
                return C5.G_2.a;
            case 15:
                // Unlike the other branches, this one passes a String instead of an event object,
                // so a callback built with index 15 has to accept a String.
                this.L$0.invoke("");
                return C5.G_2.a;
            case 16:
                this.L$0.invoke(PasswordSubmitEvent.a);
                return C5.G_2.a;
            case 17:
                // Indices 17 and 24 both send DialogDismissEvent.a.
                this.L$0.invoke(DialogDismissEvent.a);
                return C5.G_2.a;
            case 18:
                this.L$0.invoke(OpenDeviceSettingsEvent.a);
                return C5.G_2.a;
            case 19:
                this.L$0.invoke(BiometricEnableEvent.a);
                return C5.G_2.a;
            case 20:
                this.L$0.invoke(BiometricDisableEvent.a);
                return C5.G_2.a;
            case 21:
                this.L$0.invoke(PasswordChangeEvent.a);
                return C5.G_2.a;
            case 22:
                this.L$0.invoke(PasswordRemoveEvent.a);
                return C5.G_2.a;
            case 23:
                this.L$0.invoke(PasswordConfirmEvent.a);
                return C5.G_2.a;
            case 24:
                this.L$0.invoke(DialogDismissEvent.a);
                return C5.G_2.a;
            case 25:
                this.L$0.invoke(PasswordResetEvent.a);
                return C5.G_2.a;
            case 26:
                this.L$0.invoke(ShareMediaBackEvent.a);
                return C5.G_2.a;
            case 27:
                this.L$0.invoke(ShareMediaSelectAllEvent.a);
                return C5.G_2.a;
            case 28:
                this.L$0.invoke(ShareMediaClearEvent.a);
                return C5.G_2.a;
            default:
                // Reached for any index outside 0 to 28, for example 29 or -1. It sends
                // MediaTab.PHOTOS, a tab value instead of an event object.
                this.L$0.invoke(MediaTab.PHOTOS);
                return C5.G_2.a;
        }
    }
}
