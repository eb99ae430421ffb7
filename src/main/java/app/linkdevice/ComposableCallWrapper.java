/*
 * Re-runs one of four screen composables with a captured state object and content callback, as a
 * Function2 that takes the composer and a changed value. The selector is fixed at construction and
 * picks the screen. The target must be the state type that screen expects, or the cast in invoke
 * throws ClassCastException. The incoming changed value is only unboxed. The stored flags, with
 * the lowest bit set and passed through updateChangedFlags, go to the screen instead.
 */
package app.linkdevice;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.base.UiState;

import app.util2.CommonUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import view.newChat.NewChatPageKt;
import view.newChat.NewChatState;

import view.newContact.NewContactPageKt;
import view.newContact.NewContactState;

import app.notifications.settings.NotificationPageKt;
import app.notifications.settings.NotificationState;

public final class ComposableCallWrapper implements Function2 {
    /**
     * 0 selects the link-device screen, 1 the new chat screen, 2 the new contact screen, and any
     * other value the notification screen.
     */
    public final int selector;
    public final int flags;
    /**
     * Held as the common UiState supertype and narrowed per case, so one wrapper class serves all
     * four screens.
     */
    public final UiState target;
    public final Function1 content;

    public ComposableCallWrapper(UiState target, Function1 content, int flags, int selector) {
        this.selector = selector;
        this.target = target;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (selector) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Uses the flags captured when the wrapper was made, not the incoming changed
                // value, so the re-run gets the same parameter state as the original call.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CommonUtils.LinkDeviceScreen((LinkDeviceState) target, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NewChatPageKt.NewChatScreen((NewChatState) target, content, composer2, updatedFlags2);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NewContactPageKt.newContactScreen((NewContactState) target, content, composer3, updatedFlags3);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NotificationPageKt.NotificationScreen((NotificationState) target, content, composer4, updatedFlags4);
                return Unit.INSTANCE;
            }
        }
    }
}
