/*
 * Flow collector that turns each emitted value into an update of one MutableState, with kind
 * choosing how: a chat count from delete-confirmation or archived-count events, a BannerState from
 * two banner-bearing event types, or a boolean derived from a pair of counts. Values not of the
 * handled subtype leave the state unchanged in the banner branches, and every branch returns Unit
 * without suspending.
 */
package view.lockedChats;

import androidx.compose.runtime.MutableState;

import app.chat.ShowBannerEffect;
import app.chat.UiEffect;
import app.groupchat.GroupChatEffect;
import app.groupchat.ShowAlreadySavedConfirm;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import view.archivedChats.ArchivedChatCountAction;
import view.component.BannerState;

public final class StateFlowCollector implements FlowCollector {
    public final int kind;
    public final MutableState state;

    public StateFlowCollector(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object obj2;
        switch (this.kind) {
            case 0:
                ShowDeleteConfirmationDialog event = (ShowDeleteConfirmationDialog) obj;
                // Only a null event fails this check, since the value was just cast; it then
                // throws instead of updating the count.
                if (!(event instanceof ShowDeleteConfirmationDialog)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                int chatCount = event.chatCount;
                this.state.setValue(new Integer(chatCount));
                return Unit.INSTANCE;
            case 1:
                GroupChatEffect screenAction = (GroupChatEffect) obj;
                if (screenAction instanceof ShowAlreadySavedConfirm) {
                    ShowAlreadySavedConfirm showAlreadySavedConfirm = (ShowAlreadySavedConfirm) screenAction;
                    // Copies message, displayLocation and destission into a new BannerState; other
                    // ScreenAction types are ignored.
                    obj2 = new BannerState(showAlreadySavedConfirm.message, showAlreadySavedConfirm.displayLocation, showAlreadySavedConfirm.destission);
                    this.state.setValue(obj2);
                }
                return Unit.INSTANCE;
            case 2:
                UiEffect uiEffect = (UiEffect) obj;
                // Mirrors kind 1 for UiEffect: only ShowBannerEffect produces a BannerState.
                if (uiEffect instanceof ShowBannerEffect) {
                    ShowBannerEffect showBannerEffect = (ShowBannerEffect) uiEffect;
                    obj2 = new BannerState(showBannerEffect.message, showBannerEffect.displayLocation, showBannerEffect.destission);
                    this.state.setValue(obj2);
                }
                return Unit.INSTANCE;
            case 3:
                Pair pair = (Pair) obj;
                int first = ((Number) pair.getFirst()).intValue();
                int second = ((Number) pair.getSecond()).intValue();
                // Example: (3, 5) sets false; (0, 0) sets true; (1, 0) or (0, 4) leave the state
                // as it was.
                if (first >= 2) {
                    this.state.setValue(Boolean.FALSE);
                } else if (first == 0 && second == 0) {
                    this.state.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                ArchivedChatCountAction action = (ArchivedChatCountAction) obj;
                // As in kind 0, only null reaches the throw.
                if (!(action instanceof ArchivedChatCountAction)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                int count = action.count;
                this.state.setValue(new Integer(count));
                return Unit.INSTANCE;
        }
    }
}
