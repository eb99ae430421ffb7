/*
 * A zero-argument action that forwards one preset event to a stored callback, so one class can
 * serve as many different no-argument handlers. The id given at construction fixes which event
 * every invoke sends. The callback's own result is discarded and Unit.INSTANCE is always returned, and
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

import kotlin.Unit;

public final class EventDispatcher implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction. Values 0 through 28 pick a specific event, and any other value,
     * including negatives, falls to the default case.
     */
    public final int $r8$classId;
    public final kotlin.jvm.functions.Function1 f$0;

    /**
     * The callback comes first, then the id. For example, new EventDispatcher(cb, 13) sends
     * PinLockAction.instance on every invoke.
     */
    public EventDispatcher(kotlin.jvm.functions.Function1 valueCallback, int i) {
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
                return Unit.INSTANCE;
            case 1:
                this.f$0.invoke(GroupIntent.instance);
                return Unit.INSTANCE;
            case 2:
                this.f$0.invoke(ClearIntent.instance);
                return Unit.INSTANCE;
            case 3:
                // The SingletonEntries ids are not in constant order: 3 sends FIRST, 8 SECOND, 9
                // THIRD, 6 FOURTH, 7 FIFTH and 5 SIXTH.
                this.f$0.invoke(SingletonEntries.FIRST);
                return Unit.INSTANCE;
            case 4:
                this.f$0.invoke(PrivateIntent.instance);
                return Unit.INSTANCE;
            case 5:
                this.f$0.invoke(SingletonEntries.SIXTH);
                return Unit.INSTANCE;
            case 6:
                this.f$0.invoke(SingletonEntries.FOURTH);
                return Unit.INSTANCE;
            case 7:
                this.f$0.invoke(SingletonEntries.FIFTH);
                return Unit.INSTANCE;
            case 8:
                this.f$0.invoke(SingletonEntries.SECOND);
                return Unit.INSTANCE;
            case 9:
                this.f$0.invoke(SingletonEntries.THIRD);
                return Unit.INSTANCE;
            case 10:
                this.f$0.invoke(OnChangeTwoFactorPin.instance);
                return Unit.INSTANCE;
            case 11:
                this.f$0.invoke(PinOpenSettingsAction.instance);
                return Unit.INSTANCE;
            case 12:
                // The PrivacyAction ids are scattered too: 23 sends FIRST, 17 SECOND, 25 THIRD, 22
                // FOURTH, 20 FIFTH, 12 SIXTH and 16 SEVENTH. Check this mapping before changing an
                // id.
                this.f$0.invoke(PrivacyAction.SIXTH);
                return Unit.INSTANCE;
            case 13:
                this.f$0.invoke(PinLockAction.instance);
                return Unit.INSTANCE;
            case 14:
                this.f$0.invoke(PinResetAction.instance);
                return Unit.INSTANCE;
            case 15:
                this.f$0.invoke(OnResetPin.instance);
                return Unit.INSTANCE;
            case 16:
                this.f$0.invoke(PrivacyAction.SEVENTH);
                return Unit.INSTANCE;
            case 17:
                this.f$0.invoke(PrivacyAction.SECOND);
                return Unit.INSTANCE;
            case 18:
                this.f$0.invoke(PinDismissAction.instance);
                return Unit.INSTANCE;
            case 19:
                this.f$0.invoke(EmptyEvent.instance);
                return Unit.INSTANCE;
            case 20:
                this.f$0.invoke(PrivacyAction.FIFTH);
                return Unit.INSTANCE;
            case 21:
                this.f$0.invoke(PinAllowedAction.instance);
                return Unit.INSTANCE;
            case 22:
                this.f$0.invoke(PrivacyAction.FOURTH);
                return Unit.INSTANCE;
            case 23:
                this.f$0.invoke(PrivacyAction.FIRST);
                return Unit.INSTANCE;
            case 24:
                this.f$0.invoke(PinBackAction.instance);
                return Unit.INSTANCE;
            case 25:
                this.f$0.invoke(PrivacyAction.THIRD);
                return Unit.INSTANCE;
            case 26:
                this.f$0.invoke(PinCancelAction.instance);
                return Unit.INSTANCE;
            case 27:
                this.f$0.invoke(PinTurnOffAction.instance);
                return Unit.INSTANCE;
            case 28:
                this.f$0.invoke(PinSkipAction.instance);
                return Unit.INSTANCE;
            default:
                // The only branch that allocates: every id outside 0 to 28 gets a new
                // SetShowCameraPermissionRequest(true) on each call, so its events are distinct
                // objects.
                this.f$0.invoke(new SetShowCameraPermissionRequest(true));
                return Unit.INSTANCE;
        }
    }
}
