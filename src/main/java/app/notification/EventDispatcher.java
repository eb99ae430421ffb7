/*
 * A zero-argument action that forwards one preset event to a stored callback, so one class can
 * serve as many different no-argument handlers. The id given at construction fixes which event
 * every invoke sends. The callback's own result is discarded and G_2.a is always returned, and
 * anything the callback throws passes straight to the caller.
 */
package app.notification;

import app.callback.ClearIntent;
import app.callback.GroupIntent;
import app.callback.PrivateIntent;
import app.callback.SingletonEntries;
import app.dispatch.SetShowCameraPermissionRequest;
import app.di2.EmptyEvent;
import app.di2.OnChangeTwoFactorPin;
import app.di2.OnResetPin;
import app.di2.PinAllowedAction;
import app.di2.PinBackAction;
import app.di2.PinCancelAction;
import app.di2.PinDismissAction;
import app.di2.PinLockAction;
import app.di2.PinOpenSettingsAction;
import app.di2.PinResetAction;
import app.di2.PinSkipAction;
import app.di2.PinTurnOffAction;
import app.di2.PrivacyAction;

import C5.G_2;

public final class EventDispatcher implements U5.a_2 {
    /**
     * Fixed at construction. Values 0 through 28 pick a specific event, and any other value,
     * including negatives, falls to the default case.
     */
    public final int $r8$classId;
    public final U5.l f$0;

    /**
     * The callback comes first, then the id. For example, new EventDispatcher(cb, 13) sends
     * PinLockAction.instance on every invoke.
     */
    public EventDispatcher(U5.l valueCallback, int i) {
        this.$r8$classId = i;
        this.f$0 = valueCallback;
    }

    @Override
    public final Object invoke() {
        // $r8$classId selects the event handed to the callback.
        switch (this.$r8$classId) {
            case 0:
                // Every case but the default passes a shared constant, so repeated invokes hand
                // the callback the same object each time.
                this.f$0.invoke(ChatLockEvent.instance);
                return G_2.a;
            case 1:
                this.f$0.invoke(GroupIntent.instance);
                return G_2.a;
            case 2:
                this.f$0.invoke(ClearIntent.instance);
                return G_2.a;
            case 3:
                // The SingletonEntries ids are not in constant order: 3 sends FIRST, 8 SECOND, 9
                // THIRD, 6 FOURTH, 7 FIFTH and 5 SIXTH.
                this.f$0.invoke(SingletonEntries.FIRST);
                return G_2.a;
            case 4:
                this.f$0.invoke(PrivateIntent.instance);
                return G_2.a;
            case 5:
                this.f$0.invoke(SingletonEntries.SIXTH);
                return G_2.a;
            case 6:
                this.f$0.invoke(SingletonEntries.FOURTH);
                return G_2.a;
            case 7:
                this.f$0.invoke(SingletonEntries.FIFTH);
                return G_2.a;
            case 8:
                this.f$0.invoke(SingletonEntries.SECOND);
                return G_2.a;
            case 9:
                this.f$0.invoke(SingletonEntries.THIRD);
                return G_2.a;
            case 10:
                this.f$0.invoke(OnChangeTwoFactorPin.instance);
                return G_2.a;
            case 11:
                this.f$0.invoke(PinOpenSettingsAction.instance);
                return G_2.a;
            case 12:
                // The PrivacyAction ids are scattered too: 23 sends FIRST, 17 SECOND, 25 THIRD, 22
                // FOURTH, 20 FIFTH, 12 SIXTH and 16 SEVENTH. Check this mapping before changing an
                // id.
                this.f$0.invoke(PrivacyAction.SIXTH);
                return G_2.a;
            case 13:
                this.f$0.invoke(PinLockAction.instance);
                return G_2.a;
            case 14:
                this.f$0.invoke(PinResetAction.instance);
                return G_2.a;
            case 15:
                this.f$0.invoke(OnResetPin.instance);
                return G_2.a;
            case 16:
                this.f$0.invoke(PrivacyAction.SEVENTH);
                return G_2.a;
            case 17:
                this.f$0.invoke(PrivacyAction.SECOND);
                return G_2.a;
            case 18:
                this.f$0.invoke(PinDismissAction.instance);
                return G_2.a;
            case 19:
                this.f$0.invoke(EmptyEvent.instance);
                return G_2.a;
            case 20:
                this.f$0.invoke(PrivacyAction.FIFTH);
                return G_2.a;
            case 21:
                this.f$0.invoke(PinAllowedAction.instance);
                return G_2.a;
            case 22:
                this.f$0.invoke(PrivacyAction.FOURTH);
                return G_2.a;
            case 23:
                this.f$0.invoke(PrivacyAction.FIRST);
                return G_2.a;
            case 24:
                this.f$0.invoke(PinBackAction.instance);
                return G_2.a;
            case 25:
                this.f$0.invoke(PrivacyAction.THIRD);
                return G_2.a;
            case 26:
                this.f$0.invoke(PinCancelAction.instance);
                return G_2.a;
            case 27:
                this.f$0.invoke(PinTurnOffAction.instance);
                return G_2.a;
            case 28:
                this.f$0.invoke(PinSkipAction.instance);
                return G_2.a;
            default:
                // The only branch that allocates: every id outside 0 to 28 gets a new
                // SetShowCameraPermissionRequest(true) on each call, so its events are distinct
                // objects.
                this.f$0.invoke(new SetShowCameraPermissionRequest(true));
                return G_2.a;
        }
    }
}
