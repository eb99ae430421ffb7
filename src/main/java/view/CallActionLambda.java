/*
 * No-argument action whose three Object fields change meaning with $$id. For ids 0 to 2 they are a
 * dismiss action, an event callback and a Call: the dialog is dismissed first, then the callback
 * receives the Call wrapped in an event type that depends on the id. Any other id treats the
 * fields as an AlbumItem and two MutableStates.
 */
package view;

import androidx.compose.runtime.MutableState;

import view.component.ChatPageComposables;
import dataModel.Call;
import media.AlbumItem;

public final class CallActionLambda implements kotlin.jvm.functions.Function0 {
    // 0-2: call actions, otherwise selects an album item
    public final int $$id;
    public final Object $dismiss;
    public final Object $onSelect;
    public final Object $call;

    public CallActionLambda(Object obj, Object obj2, Object obj3, int i) {
        this.$$id = i;
        this.$dismiss = obj;
        this.$onSelect = obj2;
        this.$call = obj3;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The fields are read once into locals, and each branch casts them to the types its id
        // expects.
        Object call = this.$call;
        Object dismiss = this.$dismiss;
        Object onSelect = this.$onSelect;
        switch (this.$$id) {
            case 0:
                ((kotlin.jvm.functions.Function0) dismiss).invoke();
                ((kotlin.jvm.functions.Function1) onSelect).invoke(new BottomNavIndexes((Call) call));
                return unit;
            case 1:
                ((kotlin.jvm.functions.Function0) dismiss).invoke();
                ((kotlin.jvm.functions.Function1) onSelect).invoke(new PrivateIntent((Call) call));
                return unit;
            case 2:
                ((kotlin.jvm.functions.Function0) dismiss).invoke();
                ((kotlin.jvm.functions.Function1) onSelect).invoke(new Admin((Call) call));
                return unit;
            default:
                int i = ChatPageComposables.stable;
                ((MutableState) onSelect).setValue((AlbumItem) dismiss);
                ((MutableState) call).setValue(Boolean.TRUE);
                return unit;
        }
    }
}
