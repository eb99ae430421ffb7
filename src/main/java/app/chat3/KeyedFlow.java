/*
 * Flow that forwards an upstream flow through a MessageOrderCollector built from the downstream
 * collector, the ChatMessageStore and the key, so each collect call collects the upstream once.
 */
package app.chat3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.bottomSheet.MessageOrderCollector;
import app.chat.ChatMessageStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class KeyedFlow implements Flow {
    public final Flow upstream;
    public final ChatMessageStore source;
    public final String key;

    public KeyedFlow(Flow upstream, ChatMessageStore source, String key) {
        this.upstream = upstream;
        this.source = source;
        this.key = key;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        MessageOrderCollector wrapper = new MessageOrderCollector(collector, source, key, 1);
        Object result = upstream.collect(wrapper, completion);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any other upstream
        // result is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
