/*
 * Coroutine body that moves a share waiting in ShareIntentHandler into this chat. File URIs go
 * into the UI state flows, and any text is sent to the view model as an OnMessageTextChanged
 * event. It never suspends and always completes with Unit.
 */
package app.groupchat;

import app.files.IncomingShare;
import app.files.ShareIntentHandler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MessagesSyncAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GroupChatUiState viewState;
    public final GroupChatViewModel viewModel;

    public MessagesSyncAction(GroupChatUiState groupChatUiState, GroupChatViewModel groupChatViewModel, Continuation contin) {
        super(2, contin);
        this.viewState = groupChatUiState;
        this.viewModel = groupChatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation contin) {
        return new MessagesSyncAction(this.viewState, this.viewModel, contin);
    }

    @Override
    public final Object invoke(Object p1, Object p2) { return ((MessagesSyncAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);

        // Applies a pending share, if any, to the chat's UI state and composer text.
        MutableStateFlow pendingShare = ShareIntentHandler.pendingShare;
        // Null means no share is waiting, and the whole body is skipped.
        IncomingShare share = ShareIntentHandler.takePending();
        if (share != null) {
            boolean hasFiles = !share.fileUris.isEmpty();
            // A text-only share leaves the current selection, picker and progress flags as they
            // are.
            if (hasFiles) {
                this.viewState.selectedUris.setValue(share.fileUris);
                this.viewState.showPicker.setValue(share.isDocument());
                this.viewState.shareInProgress.setValue(Boolean.FALSE);
            }
            String sharedText = share.sharedText;
            // The text passes through d6.p_2.Y1 before use, and null text becomes empty on the
            // next line.
            String text = sharedText != null ? kotlin.text.StringsKt.trim((CharSequence) sharedText).toString() : null;
            if (text == null) {
                text = "";
            }
            // Empty text sends no event, so the composer keeps what it already had.
            if (text.length() > 0) {
                viewModel.onEvent(new OnMessageTextChanged(text));
            }
        }
        return Unit.INSTANCE;
    }
}
