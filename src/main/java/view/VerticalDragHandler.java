/*
 * Pointer input handler that runs vertical drag detection for one chat row. ResetDragState handles
 * the start, ActionLambda with code 20 the end, ClearAndNotifyAction branch 0 a cancel, and
 * ListDragHandler branch 0 each move. All four share isDragging, draggedChatId and dragOffset, so
 * each callback sees the values the others wrote.
 */
package view;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputScope;

import dataModel.ChatList;
import imageeditor.ActionLambda;

public final class VerticalDragHandler implements kotlin.jvm.functions.Function2<PointerInputScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final ChatList chat;
    public final MutableState isDragging;
    public final MutableState draggedChatId;
    public final MutableFloatState dragOffset;
    public final State sourceChats;
    public final MutableState displayedChats;
    public final float dragStep;

    public VerticalDragHandler(ChatList chat, MutableState isDragging, MutableState draggedChatId,
            MutableFloatState dragOffset, State sourceChats, MutableState displayedChats, float dragStep) {
        this.chat = chat;
        this.isDragging = isDragging;
        this.draggedChatId = draggedChatId;
        this.dragOffset = dragOffset;
        this.sourceChats = sourceChats;
        this.displayedChats = displayedChats;
        this.dragStep = dragStep;
    }

    @Override
    public final Object invoke(PointerInputScope scope, kotlin.coroutines.Continuation continuation) {
        // Argument order follows detectVerticalDragGestures: start, end, cancel, then the per-move
        // handler. A cancel therefore clears the drag and copies sourceChats back into
        // displayedChats.
        Object detectVerticalDragGestures = DragGestureDetectorKt.detectVerticalDragGestures(scope,
                new ResetDragState(chat, isDragging, draggedChatId, dragOffset, 0),
                new ActionLambda(draggedChatId, dragOffset, isDragging, 20),
                new ClearAndNotifyAction(draggedChatId, dragOffset, isDragging, sourceChats, displayedChats, 0),
                new ListDragHandler(dragStep, dragOffset, displayedChats, chat, 0), continuation);
        // The detector suspends while it waits for pointer events. Its COROUTINE_SUSPENDED marker
        // must be passed up unchanged, or the caller would treat the handler as finished.
        if (detectVerticalDragGestures == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return detectVerticalDragGestures;
        }
        return kotlin.Unit.INSTANCE;
    }
}
