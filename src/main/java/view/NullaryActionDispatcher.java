/*
 * Turns a zero-argument callback into one fixed action for a one-argument handler. The kind chosen
 * at construction picks which singleton, or in one case a Boolean, is passed to onAction each time
 * invoke runs. One class serves several screens: kinds 16 to 19 send archived-chat actions, and 20
 * to 28 plus the default send call-detail actions. Every call returns Unit and discards what the
 * handler returns, so the handler's result has no effect on the caller.
 */
package view;

import view.archivedChats.BackClick;
import view.archivedChats.ChatSelected;
import view.archivedChats.SearchChanged;
import view.archivedChats.RefreshArchived;
import view.callDetail.CallDetailBack;
import view.callDetail.CallDetailRedial;
import view.callDetail.CallDetailCopy;
import view.callDetail.CallDetailDelete;
import view.callDetail.CallDetailShare;
import view.callDetail.CallDetailBlock;
import view.callDetail.CallDetailMute;
import view.callDetail.CallDetailReport;
import view.callDetail.CallDetailDefault;

public final class NullaryActionDispatcher implements kotlin.jvm.functions.Function0 {
    /**
     * Selector fixed for the life of the instance, so one instance always sends the same action.
     */
    public final int kind;
    /**
     * Receives the action. It must accept every value any kind sends, including a Boolean for kind
     * 22.
     */
    public final kotlin.jvm.functions.Function1 onAction;

    /**
     * The handler comes first and the kind second, the reverse of the field order. The two types
     * differ, so a swapped call site does not compile.
     */
    public NullaryActionDispatcher(kotlin.jvm.functions.Function1 onAction, int kind) {
        this.kind = kind;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        // Each kind sends one fixed action to the handler
        switch (kind) {
            case 0:
                this.onAction.invoke(AttachmentActionLambda.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.onAction.invoke(AttachmentClickLambda.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.onAction.invoke(LogoutHandler.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.onAction.invoke(ChatRepository3.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.onAction.invoke(DeleteForEveryoneSyncAckDataCompanion.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.onAction.invoke(ArchiveAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.onAction.invoke(ForwardAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.onAction.invoke(AwaitPointerContinuation.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.onAction.invoke(MessageListComposables.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.onAction.invoke(PinnedIdsDispatcher.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.onAction.invoke(PinnedIdsContinuation.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.onAction.invoke(PinnedMessagesLoader.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.onAction.invoke(SwipeSettleAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.onAction.invoke(ZoomableImageUpdateScope.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.onAction.invoke(MessageListComposables.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.onAction.invoke(MuteAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 16:
                // Kinds 16 through 19 map to the archived-chats actions in import order: back,
                // chat selected, search changed, refresh.
                this.onAction.invoke(BackClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.onAction.invoke(ChatSelected.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.onAction.invoke(SearchChanged.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 19:
                this.onAction.invoke(RefreshArchived.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 20:
                // Kinds 20 and 21 and 23 through 28 send call-detail actions; kind 22 between them
                // is the only one that does not send an action object.
                this.onAction.invoke(CallDetailBack.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 21:
                this.onAction.invoke(CallDetailRedial.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 22:
                // Unlike every other kind, this one passes the boxed value true instead of an
                // action object.
                this.onAction.invoke(Boolean.valueOf(true));
                return kotlin.Unit.INSTANCE;
            case 23:
                this.onAction.invoke(CallDetailCopy.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 24:
                this.onAction.invoke(CallDetailDelete.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 25:
                this.onAction.invoke(CallDetailShare.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 26:
                this.onAction.invoke(CallDetailBlock.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 27:
                this.onAction.invoke(CallDetailMute.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 28:
                this.onAction.invoke(CallDetailReport.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // Any kind not listed, whether negative or above 28 (e.g. -1 or 29), falls through
            // here. A bad kind therefore still sends CallDetailDefault instead of failing.
            default:
                this.onAction.invoke(CallDetailDefault.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
