/*
 * Applies a pending incoming share to an open chat: files go into the view state, and any shared
 * text becomes a TextAction sent to the view model. invoke makes a fresh instance and runs the
 * body at once; the body never suspends and returns Unit.
 */
package app.chat;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.files.IncomingShare;
import app.files.ShareIntentHandler;
import app.util.StringUtils;

import java.util.Collection;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChatInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewState state;
    public final ChatPageViewModel viewModel;

    public ChatInfoLoader(ChatViewState state, ChatPageViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatInfoLoader(state, viewModel, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ChatInfoLoader loader = (ChatInfoLoader)create((CoroutineScope)obj, (Continuation)obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableStateFlow sessionCounter = ShareIntentHandler.sessionCounter;
        // takePending yields the pending share or null, and when it is null nothing changes.
        IncomingShare takePending = ShareIntentHandler.takePending();
        if (takePending != null) {
            Collection fileUris = takePending.fileUris;
            // Only a non-empty file list touches the state: the URIs go into sortMode,
            // isSortMenuOpen gets whether the share is a document, and isPickerVisible is set to
            // false.
            if (fileUris.isEmpty() ^ true) {
                this.state.sortMode.setValue(fileUris);
                this.state.isSortMenuOpen.setValue(takePending.isDocument());
                this.state.isPickerVisible.setValue(Boolean.FALSE);
            }
            // Shared text is trimmed and null becomes empty, so "  " or a missing text sends no
            // TextAction, while " hi " sends "hi".
            String sharedText = takePending.sharedText;
            if (sharedText != null) {
                sharedText = StringUtils.trim(sharedText).toString();
            }
            if (sharedText == null) {
                sharedText = "";
            }
            if (sharedText.length() > 0) {
                TextAction textAction = new TextAction(sharedText);
                this.viewModel.onEvent(textAction);
            }
        }
        return Unit.INSTANCE;
    }
}
