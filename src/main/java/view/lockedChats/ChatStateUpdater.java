/*
 * Function from a LockedChatsState to an updated copy that applies one value taken from the event
 * given at construction; the id picks which value.
 */
package view.lockedChats;

public final class ChatStateUpdater implements kotlin.jvm.functions.Function1 {
    public final int $r8$classId;
    public final ChatLockEvent2 f$0;

    public ChatStateUpdater(ChatLockEvent2 chatLockEvent2, int i) {
        this.$r8$classId = i;
        this.f$0 = chatLockEvent2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        ChatLockEvent2 chatLockEvent2 = this.f$0;
        LockedChatsState state = (LockedChatsState) obj;
        switch (i) {
            case 0:
                // Id 0 requires the event to be a ChatTitleSource, or the cast throws, and copies
                // its title into the state.
                return LockedChatsState.copy$default(state, null, ((ChatTitleSource) chatLockEvent2).title, false, null, false, false, false, false, false, null, false, false, false, false, 32763);
            default:
                // Any other id requires a ChatCountSource and stores kotlin.text.StringsKt.take(text, 64) built
                // from that event's text.
                return LockedChatsState.copy$default(state, null, null, false, null, false, false, false, false, false, kotlin.text.StringsKt.take(((ChatCountSource) chatLockEvent2).text, 64), false, false, false, false, 27647);
        }
    }
}
