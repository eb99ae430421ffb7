/*
 * No-argument callback that sends one fixed singleton event to LockedChatsViewModel.onEvent, with
 * kind choosing which of ten events, so a single class backs ten different zero-argument actions
 * on the same view model. It always returns Unit after sending.
 */
package view.lockedChats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateDispatcher implements Function0 {
    /**
     * Values 0 to 8 pick a specific event; every other value, including negatives, sends
     * ImageEditState. Example: kind 3 sends RequestPinEvent, kind 12 sends ImageEditState.
     */
    public final int kind;
    public final LockedChatsViewModel host;

    public StateDispatcher(LockedChatsViewModel lockedChatsViewModel, int i) {
        this.kind = i;
        this.host = lockedChatsViewModel;
    }

    @Override
    public final Object invoke() {
        // Each branch sets this to Unit, so the returned value never depends on kind.
        Object uiEffect;
        switch (this.kind) {
            case 0:
                // The same INSTANCE is sent on every call, so repeated invocations deliver
                // identical events.
                this.host.onEvent(ContactsUiState.INSTANCE);
                uiEffect = Unit.INSTANCE;
                break;
            case 1:
                this.host.onEvent(ListItems.INSTANCE);
                uiEffect = Unit.INSTANCE;
                break;
            case 2:
                this.host.onEvent(DraftEditorKt.INSTANCE);
                uiEffect = Unit.INSTANCE;
                break;
            case 3:
                this.host.onEvent(RequestPinEvent.INSTANCE);
                uiEffect = Unit.INSTANCE;
                break;
            case 4:
                this.host.onEvent(ToggleNotifyEvent.INSTANCE);
                uiEffect = Unit.INSTANCE;
                break;
            case 5:
                this.host.onEvent(ForwardMessageViewModel.INSTANCE);
                uiEffect = Unit.INSTANCE;
                break;
            case 6:
                this.host.onEvent(CallPageComponents.INSTANCE);
                uiEffect = Unit.INSTANCE;
                break;
            case 7:
                this.host.onEvent(CallSessionStatusMapping.INSTANCE);
                uiEffect = Unit.INSTANCE;
                break;
            case 8:
                this.host.onEvent(ClearCodeEvent.INSTANCE);
                uiEffect = Unit.INSTANCE;
                break;
            default:
                this.host.onEvent(ImageEditState.INSTANCE);
                uiEffect = Unit.INSTANCE;
                break;
        }
        return uiEffect;
    }
}
