/*
 * Turns a ContactAction into a state update: invoke takes the current NewChatState and returns a
 * copy with one field replaced, the field being chosen by classId.
 */
package view.newChat;

import kotlin.jvm.functions.Function1;

public final class ContactsStateReducer implements Function1 {
    public final ContactAction $action;
    public final int classId;

    public ContactsStateReducer(ContactAction action, int classId) {
        this.classId = classId;
        this.$action = action;
    }

    @Override
    public final Object invoke(Object object) {
        int classId = this.classId;
        NewChatState state = (NewChatState) object;
        // classId 0 expects a ValueChangedAction and any other id expects a
        // DeleteFromDeviceToggle. A mismatched action throws ClassCastException. In each
        // copy$default call, the final int marks which fields keep their value from state, so only
        // the action's value is changed.
        switch (classId) {
            case 0:
                return NewChatState.copy$default(state, null, null, null, null, null, false, false, false, null, null, ((ValueChangedAction) $action).value, false,
                        null, false, null, false, false, null, false, false, null, 8384511);
            default:
                return NewChatState.copy$default(state, null, null, null, null, null, false, false, false, null, null, null, false, null,
                        false, null, false, false, null, ((DeleteFromDeviceToggle) $action).checked, false, null, 7340031);
        }
    }
}
