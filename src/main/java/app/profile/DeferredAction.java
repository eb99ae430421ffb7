/*
 * Defers one of three small UI reactions until invoked, with kind choosing the reaction and flag
 * steering it. The constructor takes kind, owner, callback, state and flag in that order, and each
 * branch casts those untyped fields to the types it needs.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import app.call.SwitchLambda;
import collections.ImmutableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.navigation.BottomNavItem;
import app.navigation2.ActionCallbacks;
import navigation.NavDestinationRoute;
import view.component.ChatTopAppBarKt;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Object owner;
    public final Object callback;
    public final Object state;

    public DeferredAction(int i, Object obj, Object obj2, Object obj3, boolean z) {
        this.kind = i;
        this.flag = z;
        this.owner = obj;
        this.callback = obj2;
        this.state = obj3;
    }

    @Override
        public final Object invoke() {
            switch (kind) {
                case 0:
                    // When flag is set, owner must be a String, which is written into the state;
                    // otherwise the callback receives ZoomLevel.full and the state is left as is.
                    if (flag) {
                        ((MutableState) state).setValue((String) owner);
                    } else {
                        ZoomLevel zoomLevel = ZoomLevel.full;
                        ((Function1) callback).invoke(zoomLevel);
                    }
                    return Unit.INSTANCE;
                case 1:
                    // Flag picks which of owner and callback runs as the menu's follow-up action.
                    Function0 function0 = (Function0)(flag ? owner : callback);
                    ChatTopAppBarKt.dismissMenu((MutableState) state, function0);
                    return Unit.INSTANCE;
                default:
                    // A set flag makes this branch do nothing; otherwise callback must be a
                    // BottomNavItem and owner an ActionCallbacks, and a SwitchLambda built from
                    // the list in state with the constant 13 goes along with the destination.
                    if (!flag) {
                        NavDestinationRoute route = ((BottomNavItem) callback).destination;
                        SwitchLambda function1 = new SwitchLambda((ImmutableList) state, 13);
                        ((ActionCallbacks) owner).navigate(function1, route);
                    }
                    return Unit.INSTANCE;
            }
        }
}
