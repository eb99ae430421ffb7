/*
 * Reducer that turns an online-presence event into a new GroupChatState with an updated online
 * count, working as a function from old state to new. kind picks how event is read: 0 as a full
 * Snapshot, anything else as a single Delta. Both paths return a GroupChatState.copy of the state
 * they are given.
 */
package app.groupchat;

import dataModel.GroupOnlinePresenceEvent;
import kotlin.jvm.functions.Function1;

public final class PresenceReducer implements Function1 {
    /**
     * The event's runtime type must match kind, or the cast in invoke throws ClassCastException.
     */
    public final int kind;
    public final GroupOnlinePresenceEvent event;

    public PresenceReducer(GroupOnlinePresenceEvent event, int i) {
        this.kind = i;
        this.event = event;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                GroupOnlinePresenceEvent.Snapshot snapshot = (GroupOnlinePresenceEvent.Snapshot) this.event;
                GroupChatState state = (GroupChatState) obj;
                int snapshotCount = snapshot.getOnlineCount();
                // A negative snapshot count is clamped to zero, so -3 becomes 0 and 7 stays 7.
                int safeCount = snapshotCount < 0 ? 0 : snapshotCount;
                return GroupChatState.copy(state, null, 0, safeCount, null, null, null, 0L, false, false, null, null, false,
                        null, null, null, false, null, null, false, false, null, null, null, null, null, false, null,
                        false, false, null, 0, false, false, 0, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f,
                        false, false, false, false, false, false, false, null, null, null, false, false, null, null, 0,
                        false, null, false, false, false, false, false, false, null, false, false, null, null, null, null,
                        false, null, false, false, false, false, -17, -1, 2097151);
            }
            default: {
                GroupOnlinePresenceEvent.Delta delta = (GroupOnlinePresenceEvent.Delta) this.event;
                GroupChatState state = (GroupChatState) obj;
                // Online adds one, and offline subtracts one but never goes below zero, so count 4
                // becomes 3 and count 0 stays 0. The result depends on the state passed in, not on
                // any earlier snapshot.
                int newCount = delta.isOnline() ? state.onlineCount + 1 : Math.max(0, state.onlineCount - 1);
                return GroupChatState.copy(state, null, 0, newCount, null, null, null, 0L, false, false, null, null,
                        false, null, null, null, false, null, null, false, false, null, null, null, null, null, false,
                        null, false, false, null, 0, false, false, 0, false, null, null, null, false, 0.0f, 0.0f, 0.0f,
                        0.0f, false, false, false, false, false, false, false, null, null, null, false, false, null, null,
                        0, false, null, false, false, false, false, false, false, null, false, false, null, null, null,
                        null, false, null, false, false, false, false, -17, -1, 2097151);
            }
        }
    }
}
