/*
 * Defers a picker-result step. When invoked, it passes the captured composer state, selection
 * list, group flag, coroutine scope, callback and chat state to ChatPageKt.handlePickerResult,
 * always adding NoOpAppEvent.INSTANCE as the final argument.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ChatScopeAction implements Function0 {
    public final ChatComposerState $runState;
    public final List $selected;
    public final boolean $isGroup;
    public final CoroutineScope $scope;
    public final Function1 $onDone;
    public final ChatState $chat;

    public ChatScopeAction(ChatComposerState chatComposerState, List list, boolean z, CoroutineScope coroutineScope, Function1 valueCallback, ChatState chatState) {
        this.$runState = chatComposerState;
        // The list reference is stored as given, so changes made to that list before invoke are
        // what handlePickerResult sees.
        this.$selected = list;
        this.$isGroup = z;
        this.$scope = coroutineScope;
        this.$onDone = valueCallback;
        this.$chat = chatState;
    }

    @Override
    public final Object invoke() {
        ChatPageKt.handlePickerResult(this.$runState, this.$selected, this.$isGroup, this.$scope, this.$onDone, this.$chat, NoOpAppEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
