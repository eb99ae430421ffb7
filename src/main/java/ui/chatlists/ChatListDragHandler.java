/*
 * Pointer input handler that connects vertical drag detection for one chat list row to shared
 * Compose state. invoke passes four callbacks to detectVerticalDragGestures, built from the
 * captured states, in that function's order: drag start, drag end, drag cancel, drag delta. The
 * states are shared with the code that created the handler, so writes made by the callbacks appear
 * there.
 */
package ui.chatlists;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputScope;

import dataModel.ChatList;

import view.ClearAndNotifyAction;
import view.ListDragHandler;
import view.ResetDragState;

public final class ChatListDragHandler implements kotlin.jvm.functions.Function2<PointerInputScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final ChatList chatList;
    public final MutableState offsetState;
    public final MutableState dragState;
    public final MutableFloatState offsetY;
    public final MutableState heightState;
    public final State topState;
    public final State bottomState;
    public final float threshold;

    public ChatListDragHandler(ChatList chatList, MutableState mutableState, MutableState mutableState2, MutableFloatState mutableFloatState, MutableState mutableState3, State state, State state2, float f) {
        this.chatList = chatList;
        this.offsetState = mutableState;
        this.dragState = mutableState2;
        this.offsetY = mutableFloatState;
        this.heightState = mutableState3;
        this.topState = state;
        this.bottomState = state2;
        this.threshold = f;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
        // Only the delta callback, ListDragHandler, receives threshold. topState goes to the end
        // callback and bottomState to the cancel callback, and these two ClearAndNotifyAction
        // objects take their states in different orders.
        Object detectVerticalDragGestures = DragGestureDetectorKt.detectVerticalDragGestures(pointerInputScope, new ResetDragState(chatList, offsetState, dragState, offsetY, 1), new ClearAndNotifyAction(heightState, dragState, offsetY, offsetState, topState), new ClearAndNotifyAction(dragState, offsetY, offsetState, bottomState, heightState, 2), new ListDragHandler(threshold, offsetY, heightState, chatList, 1), continuation);
        // A suspended detection passes COROUTINE_SUSPENDED back up unchanged. Only a finished
        // gesture loop returns the unit value.
        if (detectVerticalDragGestures == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return detectVerticalDragGestures;
        }
        return kotlin.Unit.INSTANCE;
    }
}
