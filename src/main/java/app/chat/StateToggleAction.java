/*
 * No-argument callback that reads a Compose MutableState when fired and passes its current value,
 * or something built from it, to a one-argument callback. kind decides what is sent: a Boolean, a
 * Set, a list of chat ids, or a deferred lambda. Because the state is read at call time, the
 * callback always sees the latest value and not the one present at construction.
 */
package app.chat;

import androidx.compose.runtime.MutableState;

import dataModel.ChatList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import view.BooleanStateLambda;
import view.HomePageKt;

public final class StateToggleAction implements kotlin.jvm.functions.Function0 {
    // Selects how the state value is passed to the callback.
    public final int kind;
    public final kotlin.jvm.functions.Function1 action;
    public final MutableState state;

    public StateToggleAction(int i, kotlin.jvm.functions.Function1 valueCallback, MutableState state) {
        this.kind = i;
        this.action = valueCallback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Boolean bool = (Boolean) this.state.getValue();
                // Unboxing makes a null state value throw a NullPointerException before the
                // callback runs.
                bool.booleanValue();
                this.action.invoke(bool);
                return unit;
            }
            case 1: {
                Boolean bool = (Boolean) this.state.getValue();
                bool.booleanValue();
                this.action.invoke(bool);
                return unit;
            }
            case 2: {
                float fabSize = HomePageKt.FabSize;
                // The same Set object held by the state is handed over.
                this.action.invoke((Set) this.state.getValue());
                return unit;
            }
            case 3: {
                float fabSize = HomePageKt.FabSize;
                Iterable chats = (List) this.state.getValue();
                // Maps each ChatList to getId in list order. An empty list gives an empty list,
                // and the callback is still called.
                ArrayList ids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(chats, 10));
                for (ChatList chat : (Iterable<ChatList>) chats) {
                    ids.add(chat.getId());
                }
                this.action.invoke(ids);
                return unit;
            }
            case 4: {
                float fabSize = HomePageKt.FabSize;
                // A BooleanStateLambda for this state is sent only when the state is false. When
                // it is true, the callback is skipped entirely.
                if (!(Boolean) this.state.getValue()) {
                    this.action.invoke(new BooleanStateLambda(2, this.state));
                }
                return unit;
            }
            case 5: {
                Boolean bool = (Boolean) this.state.getValue();
                bool.booleanValue();
                this.action.invoke(bool);
                return unit;
            }
            default: {
                Boolean bool = (Boolean) this.state.getValue();
                bool.booleanValue();
                this.action.invoke(bool);
                return unit;
            }
        }
    }
}
