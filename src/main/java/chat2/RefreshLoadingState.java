/*
 * Coroutine body that mirrors the pull state's enabled flag into a Compose state and reacts when
 * that flag turns on. If the flag turns on while the captured switch is set and the item list is
 * empty, it stops recording and resets the picker on the screen state. The stored flag is written
 * after the check, so the check sees the previous value.
 */
package chat2;

import androidx.compose.runtime.MutableState;

import app.core.CounterState;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshLoadingState extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CounterState $pullState;
    public final boolean $isEnabled;
    public final List $items;
    public final ChatScreenState $controller;
    public final MutableState $isRefreshing$delegate;

    public RefreshLoadingState(CounterState counterState, boolean isEnabled, List list, ChatScreenState chatScreenState, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$pullState = counterState;
        this.$isEnabled = isEnabled;
        this.$items = list;
        this.$controller = chatScreenState;
        this.$isRefreshing$delegate = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RefreshLoadingState(this.$pullState, this.$isEnabled, this.$items, this.$controller, this.$isRefreshing$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshLoadingState) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean isEnabled = this.$pullState.isEnabled();
        MutableState mutableState = this.$isRefreshing$delegate;
        // z is true only on a change from false to true. For example, stored false and now true
        // gives true, while stored true and now true gives false.
        boolean z = isEnabled && !((Boolean) mutableState.getValue()).booleanValue();
        if (this.$isEnabled && z && this.$items.isEmpty()) {
            ChatScreenState chatScreenState = this.$controller;
            chatScreenState.isRecording.setValue(Boolean.FALSE);
            chatScreenState.resetPickerState();
        }
        // This is written last, so the next run compares against this value; writing it first
        // would leave z always false.
        mutableState.setValue(Boolean.valueOf(isEnabled));
        return kotlin.Unit.INSTANCE;
    }
}
