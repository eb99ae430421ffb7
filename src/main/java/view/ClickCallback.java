/*
 * Function0 that passes a chat item's id to a click handler, both captured at construction. The
 * two switch branches make the identical call, so the variant changes nothing observable, and the
 * id is read from the item when invoke runs.
 */
package view;

public final class ClickCallback implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final ChatListItem item;
    public final kotlin.jvm.functions.Function1 onClick;

    public ClickCallback(kotlin.jvm.functions.Function1 function1, ChatListItem chatListItem, int i) {
        this.variant = i;
        this.onClick = function1;
        this.item = chatListItem;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        ChatListItem chatListItem = this.item;
        kotlin.jvm.functions.Function1 function1 = this.onClick;
        switch (i) {
            case 0:
                function1.invoke(chatListItem.id);
                return kotlin.Unit.INSTANCE;
            default:
                function1.invoke(chatListItem.id);
                return kotlin.Unit.INSTANCE;
        }
    }
}
