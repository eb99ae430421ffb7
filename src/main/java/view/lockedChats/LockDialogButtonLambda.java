/*
 * Two-argument composable body that draws one TextButton whose click runs the stored zero-argument
 * action and whose label is a fixed content slot picked by the id given at construction. Ids 0 to
 * 10 each map to a button in a turn-off, forgot-code, no-device-lock, unlock-and-clear or
 * media-limit dialog, and any other id draws the chat-lock no-device-lock confirm button. Every
 * branch repeats the same pattern: skip when allowed, open a trace event only while tracing, draw
 * the button, close the trace, and return kotlin.Unit.INSTANCE.
 */
package view.lockedChats;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import view.ComposableSingletons;
import view.chatlock.ChatLockDialogTexts;
import view.shareMedia.MediaLimitTexts;

public final class LockDialogButtonLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Branch selector; values outside 0 to 10 are not rejected and fall through to the default
     * branch.
     */
    public final int $r8$classId;
    /**
     * Click action handed unchanged to TextButton in every branch; only the content slot differs
     * between branches.
     */
    public final kotlin.jvm.functions.Function0 f$0;

    public LockDialogButtonLambda(kotlin.jvm.functions.Function0 function0, int i) {
        this.$r8$classId = i;
        this.f$0 = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts obj to the Composer and obj2 to a Number holding the change flags, so
        // callers must pass them in that order.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // Drawing is skipped only when flags & 3 equals 2 and the composer reports
                // skipping. Flags 2 with skipping set calls skipToGroupEnd, while flags 3 (3 & 3 =
                // 3) always draws.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and end are each guarded separately, so nothing is recorded when
                    // no trace is running.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1153457090, flags, -1, "view.lockedChats.TurnOffSecretCodeDialog.<anonymous> (CreateChatLockSecretCodePage.kt:299)");
                    }
                    // Id 0: first button of the turn-off secret code dialog, labelled by
                    // LockedChatsComposables.pinSetupLambda. The two trailing int arguments are
                    // the same in every branch, so any change to this call shape has to be made in
                    // all twelve.
                    ButtonKt.TextButton(this.f$0, null, false, null, null, null, null, null, null, LockedChatsComposables.pinSetupLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd lets the composer keep what this group already holds, so a
                    // skipped call still leaves the previously drawn button in place.
                    composer.skipToGroupEnd();
                }
                // Every branch returns the same kotlin.Unit.INSTANCE object; callers get no per-branch result.
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int flags2 = ((Number) obj2).intValue();
                if ((flags2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(205405124, flags2, -1, "view.lockedChats.TurnOffSecretCodeDialog.<anonymous> (CreateChatLockSecretCodePage.kt:308)");
                    }
                    // Id 1: the other button of that turn-off dialog. It needs its own instance
                    // because each button carries its own click action in f$0.
                    ButtonKt.TextButton(this.f$0, null, false, null, null, null, null, null, null, LockedChatsComposables.lockSettingsLambda, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int flags3 = ((Number) obj2).intValue();
                if ((flags3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-557275535, flags3, -1, "view.ForgotSecretCodeFinalConfirmDialog.<anonymous> (LockedChatsNoDeviceLockDialogs.kt:197)");
                    }
                    // Id 2: confirm button of the forgot-secret-code final confirmation dialog; it
                    // pairs with id 3 in the same dialog.
                    ButtonKt.TextButton(this.f$0, null, false, null, null, null, null, null, null, ComposableSingletons.forgotFinalConfirmContent, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int flags4 = ((Number) obj2).intValue();
                if ((flags4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(117884591, flags4, -1, "view.ForgotSecretCodeFinalConfirmDialog.<anonymous> (LockedChatsNoDeviceLockDialogs.kt:206)");
                    }
                    // Id 3: dismiss button of that final confirmation dialog, labelled by the
                    // dismiss slot rather than the confirm slot.
                    ButtonKt.TextButton(this.f$0, null, false, null, null, null, null, null, null, ComposableSingletons.forgotFinalDismissContent, composer4, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int flags5 = ((Number) obj2).intValue();
                if ((flags5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(714876845, flags5, -1, "view.ForgotSecretCodeInfoDialog.<anonymous> (LockedChatsNoDeviceLockDialogs.kt:152)");
                    }
                    // Id 4: confirm button of the forgot-secret-code info dialog; it pairs with id
                    // 5.
                    ButtonKt.TextButton(this.f$0, null, false, null, null, null, null, null, null, ComposableSingletons.forgotInfoConfirmContent, composer5, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int flags6 = ((Number) obj2).intValue();
                if ((flags6 & 3) != 2 || !composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1335532053, flags6, -1, "view.ForgotSecretCodeInfoDialog.<anonymous> (LockedChatsNoDeviceLockDialogs.kt:161)");
                    }
                    // Id 5: dismiss button of the forgot-secret-code info dialog.
                    ButtonKt.TextButton(this.f$0, null, false, null, null, null, null, null, null, ComposableSingletons.forgotInfoDismissContent, composer6, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int flags7 = ((Number) obj2).intValue();
                if ((flags7 & 3) != 2 || !composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1573947444, flags7, -1, "view.LockedChatsNoDeviceLockDialog.<anonymous> (LockedChatsNoDeviceLockDialogs.kt:62)");
                    }
                    // Id 6: confirm button of the locked-chats no-device-lock dialog; it pairs
                    // with id 7.
                    ButtonKt.TextButton(this.f$0, null, false, null, null, null, null, null, null, ComposableSingletons.noDeviceLockConfirmContent, composer7, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int flags8 = ((Number) obj2).intValue();
                if ((flags8 & 3) != 2 || !composer8.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(867350838, flags8, -1, "view.LockedChatsNoDeviceLockDialog.<anonymous> (LockedChatsNoDeviceLockDialogs.kt:71)");
                    }
                    // Id 7: dismiss button of the locked-chats no-device-lock dialog.
                    ButtonKt.TextButton(this.f$0, null, false, null, null, null, null, null, null, ComposableSingletons.noDeviceLockDismissContent, composer8, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                int flags9 = ((Number) obj2).intValue();
                if ((flags9 & 3) != 2 || !composer9.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(791644304, flags9, -1, "view.UnlockAndClearLockedChatsDialog.<anonymous> (LockedChatsNoDeviceLockDialogs.kt:107)");
                    }
                    // Id 8: confirm button of the unlock-and-clear locked-chats dialog; it pairs
                    // with id 9.
                    ButtonKt.TextButton(this.f$0, null, false, null, null, null, null, null, null, ComposableSingletons.unlockAndClearConfirmContent, composer9, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                int flags10 = ((Number) obj2).intValue();
                if ((flags10 & 3) != 2 || !composer10.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(357138706, flags10, -1, "view.UnlockAndClearLockedChatsDialog.<anonymous> (LockedChatsNoDeviceLockDialogs.kt:116)");
                    }
                    // Id 9: dismiss button of the unlock-and-clear dialog.
                    ButtonKt.TextButton(this.f$0, null, false, null, null, null, null, null, null, ComposableSingletons.unlockAndClearDismissContent, composer10, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                int flags11 = ((Number) obj2).intValue();
                if ((flags11 & 3) != 2 || !composer11.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2014878357, flags11, -1, "view.shareMedia.MaxSelectionLimitDialog.<anonymous> (ShareMediaPage.kt:801)");
                    }
                    // Id 10: confirm button of the media-sharing maximum selection limit dialog,
                    // the only branch labelled from MediaLimitTexts.
                    ButtonKt.TextButton(this.f$0, null, false, null, null, null, null, null, null, MediaLimitTexts.confirmContent, composer11, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer12 = (Composer) obj;
                int flags12 = ((Number) obj2).intValue();
                if ((flags12 & 3) != 2 || !composer12.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1919314162, flags12, -1, "view.chatlock.ChatLockNoDeviceLockDialog.<anonymous> (ChatLockNoDeviceLockDialog.kt:36)");
                    }
                    // Any id other than 0 to 10 lands here and draws the confirm button of the
                    // chat-lock no-device-lock dialog. An unexpected id therefore shows this
                    // button instead of failing.
                    ButtonKt.TextButton(this.f$0, null, false, null, null, null, null, null, null, ChatLockDialogTexts.confirmContent, composer12, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer12.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
