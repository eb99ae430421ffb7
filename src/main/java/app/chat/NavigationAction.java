/*
 * No-argument action that turns a pinned message into a chat action and hands it to a callback,
 * choosing the action by the int given at construction.
 */
package app.chat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NavigationAction implements Function0 {
    public final int kind;

    public final Function1 actions;

    public final PinnedChatMessage pinnedMessageView;

    public NavigationAction(Function1 actions, PinnedChatMessage element, int id) {
        this.kind = id;
        this.actions = actions;
        this.pinnedMessageView = element;
    }

    @Override // Function0
    public final Object invoke() {
        Object result = Unit.INSTANCE;
        int id = kind;
        PinnedChatMessage pinnedMessageView = this.pinnedMessageView;
        Function1 actions = this.actions;
        // Kind 0 sends OnPinnedBarClicked, kind 1 sends GoToPinnedMessageAction and any other kind
        // sends UnpinMessageAction, each built from the pinned message's messageId; the callback's
        // result is ignored and Unit is returned.
        switch (id) {
            case 0:
                OnPinnedBarClicked onPinnedBarClicked = new OnPinnedBarClicked(pinnedMessageView.getMessageId());
                actions.invoke(onPinnedBarClicked);
                return result;
            case 1:
                GoToPinnedMessageAction goToPinnedMessageAction = new GoToPinnedMessageAction(pinnedMessageView.getMessageId());
                actions.invoke(goToPinnedMessageAction);
                return result;
            default:
                UnpinMessageAction unpinMessageAction = new UnpinMessageAction(pinnedMessageView.getMessageId());
                actions.invoke(unpinMessageAction);
                return result;
        }
    }
}
