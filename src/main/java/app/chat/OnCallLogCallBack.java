/*
 * An immutable AppEvent that carries one flag, isVideo, with value-based equality: two instances
 * are equal and hash alike exactly when their flags match.
 */
package app.chat;

public final class OnCallLogCallBack implements AppEvent {
    public final boolean isVideo;

    public OnCallLogCallBack(boolean z) {
        this.isVideo = z;
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnCallLogCallBack)) {
            return false;
        }
        return this.isVideo == ((OnCallLogCallBack) obj).isVideo;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isVideo);
    }

    /**
     * Prints the flag in the form OnCallLogCallBack(isVideo=true).
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("OnCallLogCallBack(isVideo=");
        stringBuilder.append(this.isVideo);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
