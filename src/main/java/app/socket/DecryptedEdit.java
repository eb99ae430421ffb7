/*
 * Immutable value holding decrypted content, a hashtag list and an update time, with equality and
 * hashing by all three fields.
 */
package app.socket;

import java.util.List;

/** Result bundle when decrypting an incoming edit/new message. */
public final class DecryptedEdit {
    public final String content;
    /**
     * Typed as Object although the constructor takes a List, so equals and hashCode rely on the
     * list's own equality.
     */
    public final Object hashtags;
    public final long updatedAt;

    public DecryptedEdit(long updatedAt, String content, List hashtags) {
        this.content = content;
        this.hashtags = hashtags;
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DecryptedEdit)) return false;
        DecryptedEdit o = (DecryptedEdit) other;
        // content and hashtags are dereferenced directly, so a null in either makes equals throw
        // NullPointerException.
        return content.equals(o.content) && hashtags.equals(o.hashtags) && updatedAt == o.updatedAt;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31, consistent with equals; e.g. content hash
        // 1, hashtags hash 2 and updatedAt 3 give 31*(31*1+2)+3 = 1026.
        return 31 * (31 * content.hashCode() + hashtags.hashCode())
                + Long.hashCode(updatedAt);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DecryptedEdit(content=").append(content)
                .append(", hashtags=").append(hashtags).append(", updatedAt=");
        return builder.append(updatedAt).append(")").toString();
    }
}
