/*
 * Zero-argument click handler that hands its payload to a callback, choosing by kind how the
 * payload is cast or wrapped. Kinds 0, 1 and 6 pass the payload through as is. Kinds 2 to 5 wrap
 * it in an event object built from the payload.
 */
package app.groupchat;

import app.group.members.GroupMemberItem;
import app.model.StoryListItem;
import chat.search.HashtagSearchResult;
import chat.search.OnResultClick;
import dataModel.Chat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.chatlists.OnToggleChat;
import ui.chatlists.OnToggleOtherContact;
import ui.media.AlbumItem;
import ui.media.MenuItem2;
import view.OnClickStory;

public final class ClickAction implements Function0 {
    public final int kind;
    public final Object payload;
    public final Function1 callback;

    /**
     * The payload's runtime type must match the kind, or the cast in invoke throws
     * ClassCastException when clicked.
     */
    public ClickAction(Function1 callback, int kind, Object payload) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 valueCallback = this.callback;
        switch (this.kind) {
            case 0:
                valueCallback.invoke((GroupAdminItem) this.payload);
                return unit;
            case 1:
                valueCallback.invoke((GroupMemberItem) this.payload);
                return unit;
            case 2:
                valueCallback.invoke(new OnResultClick((HashtagSearchResult) this.payload));
                return unit;
            case 3:
                // Only the storyId is taken from the StoryListItem, so the callback never sees the
                // rest of the item.
                valueCallback.invoke(new OnClickStory(((StoryListItem) this.payload).storyId));
                return unit;
            case 4:
                valueCallback.invoke(new OnToggleChat(((Chat) this.payload).getId()));
                return unit;
            case 5:
                // Here the payload itself must be a String, which is passed into the toggle event.
                valueCallback.invoke(new OnToggleOtherContact((String) this.payload));
                return unit;
            case 6:
                valueCallback.invoke((AlbumItem) this.payload);
                return unit;
            // Kind 7 and any other unlisted value all cast the payload to MenuItem2.
            default:
                valueCallback.invoke((MenuItem2) this.payload);
                return unit;
        }
    }
}
