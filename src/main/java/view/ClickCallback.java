package view;

public final class ClickCallback implements B5.a_2 {
    public final int variant;
    public final ChatListItem item;
    public final B5.l onClick;

    /**
     * The constructor takes the callback, then the item, then the variant.
     */
    public ClickCallback(B5.l function1, ChatListItem chatListItem, int i) {
        this.variant = i;
        this.onClick = function1;
        this.item = chatListItem;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        ChatListItem chatListItem = this.item;
        B5.l function1 = this.onClick;
        // Both variants do the same thing and pass the item's id to the callback.
        switch (i) {
            case 0:
                function1.invoke(chatListItem.id);
                return app.annotations.E_2.a;
            default:
                function1.invoke(chatListItem.id);
                return app.annotations.E_2.a;
        }
    }
}
