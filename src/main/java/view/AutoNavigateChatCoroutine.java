/*
 * Opens a chat that a deep link left in the shared DeepLinkHandler.chatId, by sending an
 * OnClickConversation event to the HomeViewModel and then clearing the shared field. Each call to
 * invoke builds a fresh instance through create and runs its body straight through, since nothing
 * in it suspends.
 */
package view;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import app.core.DeepLinkHandler;
import kotlinx.coroutines.CoroutineScope;

public final class AutoNavigateChatCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * View model that receives the navigation event; create copies it into every new instance.
     */
    public final HomeViewModel owner;

    public AutoNavigateChatCoroutine(HomeViewModel homeViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new AutoNavigateChatCoroutine(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AutoNavigateChatCoroutine autoNavigateChatCoroutine = (AutoNavigateChatCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        autoNavigateChatCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so a failed start never reaches
        // the chat lookup.
        kotlin.ResultKt.throwOnFailure(result);
        // The shared static is read once into a local, so the blank check, the log line and the
        // event all use the same id.
        String chatId = DeepLinkHandler.chatId;
        // Open the pending deep-linked chat once, then clear it
        if (chatId != null && !kotlin.text.StringsKt.isBlank(chatId)) {
            String message = "HomePage: Auto-navigating to chat " + chatId + " via Global Handler";
            Logger logger = Logger.Companion;
            Severity level = Severity.Info;
            // The message only reaches the logger when its minimum severity is Info or lower; with
            // a minimum of Warn nothing is logged, but navigation still happens.
            if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
                logger.processLog(level, logger.getTag(), null, message);
            }
            this.owner.onEvent(new OnClickConversation(chatId));
            // Cleared only after onEvent returns, so if the event throws, the id stays set. A
            // blank or whitespace-only id such as "  " is neither opened nor cleared.
            DeepLinkHandler.chatId = null;
        }
        return kotlin.Unit.INSTANCE;
    }
}
