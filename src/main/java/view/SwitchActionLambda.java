/*
 * Turns a one-argument callback into a no-argument action that sends a fixed value chosen by $$id,
 * with one case for each id from 0 to 28 and a catch-all. Each call invokes the callback exactly
 * once and always returns Unit, ignoring what the callback returns. This lets one class back many
 * click handlers that differ only in the value they emit.
 */
package view;

public final class SwitchActionLambda implements kotlin.jvm.functions.Function0 {
    // selects which event is passed to the callback
    public final int $$id;
    public final kotlin.jvm.functions.Function1 $args;

    /**
     * The id stays fixed for the life of the object. An id outside 0 to 28 sends ClearEvent
     * instead of failing.
     */
    public SwitchActionLambda(kotlin.jvm.functions.Function1 callback, int i) {
        this.$$id = i;
        this.$args = callback;
    }

    @Override
    public final Object invoke() {
        // Cases match ids exactly. A new event needs its own id and a case placed before default,
        // because default catches every unmatched value.
        switch (this.$$id) {
            case 0:
                this.$args.invoke(GalleryAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.$args.invoke(ChatState2.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.$args.invoke(ChatViewState.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.$args.invoke(FlushContinuation.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.$args.invoke(PinEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.$args.invoke(ArchiveEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // Ids 6 and 20 both send MediaPickedEvent.INSTANCE.
            case 6:
                this.$args.invoke(MediaPickedEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.$args.invoke(ChatRecord.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.$args.invoke(ReloadEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.$args.invoke(AwaitIdleContinuation.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.$args.invoke(RetryEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.$args.invoke(ShareEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.$args.invoke(ReplyLambda.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.$args.invoke(DeleteForMeContinuation.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.$args.invoke(AppEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.$args.invoke(LinkMessageView.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.$args.invoke(EnsureDirectChatContinuation.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.$args.invoke(EnqueueNotifJob.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.$args.invoke(MessageItemUpdateScope.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 19:
                this.$args.invoke(InputState.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 20:
                this.$args.invoke(MediaPickedEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 21:
                this.$args.invoke(MessageSelectionCheckboxUpdateScope.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 22:
                this.$args.invoke(ClickHandler.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 23:
                this.$args.invoke(DeleteDirectMessageCoroutine.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // From here on, not every value is a singleton object: 24 sends Boolean.TRUE, and 25
            // and 26 send the ChatFilter constants ALL and UNREAD, so the callback must accept
            // these types as well.
            case 24:
                this.$args.invoke(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 25:
                this.$args.invoke(ChatFilter.ALL);
                return kotlin.Unit.INSTANCE;
            case 26:
                this.$args.invoke(ChatFilter.UNREAD);
                return kotlin.Unit.INSTANCE;
            case 27:
                this.$args.invoke(LockedChatsViewModel.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 28:
                this.$args.invoke(ComposeHelpers.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // Reached by id 29 and by any other value not matched above.
            default:
                this.$args.invoke(ClearEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
