/*
 * Maps an integer code to one of five singleton events and hands it to AppViewModel.handleEvent
 * each time invoke runs. Codes 0 to 3 pick PrivateIntent, GroupIntent, ChatLockEvent and
 * ActionKind in that order, and every other value, negatives included, falls through to
 * GalleryAction.
 */
package app.content;

// Dispatches one of five fixed events to the view model; kind selects which.
public final class EventDispatchLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final AppViewModel target;

    /**
     * kind is fixed at construction, so one instance always sends the same event. An out-of-range
     * kind such as 7 is not rejected; it dispatches GalleryAction.
     */
    public EventDispatchLambda(AppViewModel vm, int kind) {
        this.kind = kind;
        this.target = vm;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    PrivateIntent event = PrivateIntent.INSTANCE;
                    target.handleEvent(event);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    GroupIntent event = GroupIntent.INSTANCE;
                    target.handleEvent(event);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    ChatLockEvent event = ChatLockEvent.INSTANCE;
                    target.handleEvent(event);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    ActionKind event = ActionKind.INSTANCE;
                    target.handleEvent(event);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    GalleryAction event = GalleryAction.INSTANCE;
                    target.handleEvent(event);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
