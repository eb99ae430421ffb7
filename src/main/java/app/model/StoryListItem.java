/*
 * Immutable story-list row of id, user name, unread count and minutes since update, with
 * field-wise equality, a hash chained from the same four fields and a labelled toString.
 */
package app.model;

import app.util.StringUtils;

public final class StoryListItem {

    public final String storyId;

    public final String userName;

    public final int unreadCount;

    public final int lastUpdatedMinutesAgo;

    /**
     * Parameter order differs from field order: the two ints come first, then storyId and
     * userName.
     */
    public StoryListItem(int unreadCount, int lastUpdatedMinutesAgo, String storyId, String userName) {
        this.storyId = storyId;
        this.userName = userName;
        this.unreadCount = unreadCount;
        this.lastUpdatedMinutesAgo = lastUpdatedMinutesAgo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof StoryListItem)) {
                return false;
            }
            StoryListItem other2 = (StoryListItem) other;
            // storyId and userName are dereferenced here and in hashCode, so both must be
            // non-null.
            return this.storyId.equals(other2.storyId) && this.userName.equals(other2.userName) && this.unreadCount == other2.unreadCount && this.lastUpdatedMinutesAgo == other2.lastUpdatedMinutesAgo;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.storyId.hashCode() * 31;
        // A fixed constant is folded in after userName, so the hash holds a term that no field
        // controls.
        int withName = ((this.userName.hashCode() + hash) * 31 - 629924313) * 31;
        int withCount = (Integer.hashCode(this.unreadCount) + withName) * 31;
        return Integer.hashCode(this.lastUpdatedMinutesAgo) + withCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StoryListItem(id=");
        sb.append(storyId);
        sb.append(", userName=");
        sb.append(userName);
        // The avatar text is fixed here rather than read from a field, so every item prints the
        // same avatar value.
        sb.append(", avatarUrl=https://picsum.photos/seed/200/200, unreadCount=");
        sb.append(unreadCount);
        sb.append(", lastUpdatedMinutesAgo=");
        return StringUtils.appendInt(sb, lastUpdatedMinutesAgo, ")");
    }
}
