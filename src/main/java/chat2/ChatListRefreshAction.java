/*
 * A deferred call that, once invoked, forwards the screen state, list, flag, coroutine scope,
 * callback and ChatState captured at construction to ChatPageKt.handleChatResult. It always adds
 * DefaultChatResultHandler.INSTANCE as the last argument and returns Unit.
 */
package chat2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class ChatListRefreshAction implements kotlin.jvm.functions.Function0 {
    public final ChatScreenState f$0;
    public final List f$1;
    public final boolean f$2;
    public final CoroutineScope f$3;
    public final kotlin.jvm.functions.Function1 f$4;
    public final ChatState f$5;

    public ChatListRefreshAction(ChatScreenState chatScreenState, List list, boolean z, CoroutineScope coroutineScope, kotlin.jvm.functions.Function1 function1, ChatState chatState) {
        this.f$0 = chatScreenState;
        this.f$1 = list;
        this.f$2 = z;
        this.f$3 = coroutineScope;
        this.f$4 = function1;
        this.f$5 = chatState;
    }

    @Override
    public final Object invoke() {
        DefaultChatResultHandler resultHandler;
        // The handler is not captured; each invoke reads the same singleton.
        resultHandler = DefaultChatResultHandler.INSTANCE;
        ChatPageKt.handleChatResult(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, resultHandler);
        return kotlin.Unit.INSTANCE;
    }
}
