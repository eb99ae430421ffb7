/*
 * Receives values from HomePageViewModel flows and turns each one into an update applied through
 * applyUpdate. The index fixed at construction decides how the emitted value is cast. Index 0
 * expects a List of Chat, 1 and 2 a Number, and anything else a Set; a value of the wrong type
 * fails with ClassCastException. Each branch hands back the COROUTINE_SUSPENDED marker when
 * applyUpdate suspends, so emission waits for the update to finish.
 */
package view;

import app.chat.status.ChatType;
import dataModel.Chat;
import app.view.mediapreview.ChatSwitchLambda;
import app.socket.ConfigTransform;
import app.socket.SortComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.FlowCollector;

public final class ChatFlowCollector implements FlowCollector {

    public final int switching$0;
    public final HomePageViewModel this$0;

    public ChatFlowCollector(HomePageViewModel homePageViewModel, int i) {
        this.switching$0 = i;
        this.this$0 = homePageViewModel;
    }

    @Override
    public Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.switching$0) {
            case 0: {
                // The raw list is stored in chats before filtering, so the view model keeps group
                // and channel chats while the update carries only the rest. For example, [direct,
                // group, channel] stores all three and passes one.
                this.this$0.chats = (List) obj;
                HomePageViewModel viewModel = this.this$0;
                Iterable chats = viewModel.chats;
                Object unit = kotlin.Unit.INSTANCE;
                Object applyUpdate;
                // A null emission still overwrites chats, but no update is applied.
                if (chats != null) {
                    // keep direct chats only, then sort them
                    ArrayList directChats = new ArrayList<>();
                    for (Object item : chats) {
                        Chat chat = (Chat) item;
                        if (chat.getType() != ChatType.GROUP && chat.getType() != ChatType.CHANNEL) {
                            directChats.add(item);
                        }
                    }
                    AudioCallActionObject comparator = new AudioCallActionObject(4);
                    List sortedChats = kotlin.collections.CollectionsKt.sortedWith(directChats, new SortComparator(comparator, 20));
                    applyUpdate = viewModel.applyUpdate(new ChatSwitchLambda(sortedChats, 11), continuation);
                    if (applyUpdate != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                        applyUpdate = unit;
                    }
                } else {
                    applyUpdate = unit;
                }
                return applyUpdate == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? applyUpdate : unit;
            }
            case 1:
                // Cases 1 and 2 differ only in the second argument, 12 or 13, that ConfigTransform
                // receives with the emitted int.
                Object applyUpdate2 = this.this$0.applyUpdate(new ConfigTransform(((Number) obj).intValue(), 12), continuation);
                return applyUpdate2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? applyUpdate2 : kotlin.Unit.INSTANCE;
            case 2:
                Object applyUpdate3 = this.this$0.applyUpdate(new ConfigTransform(((Number) obj).intValue(), 13), continuation);
                return applyUpdate3 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? applyUpdate3 : kotlin.Unit.INSTANCE;
            default:
                Object applyUpdate4 = this.this$0.applyUpdate(new ProducerFilterUpdate((Set) obj, 1), continuation);
                return applyUpdate4 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? applyUpdate4 : kotlin.Unit.INSTANCE;
        }
    }
}
