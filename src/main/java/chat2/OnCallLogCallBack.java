/*
 * Chat action value carrying whether a call placed back from the call log is video; equals,
 * hashCode and toString all depend only on that flag.
 */
package chat2;

public final class OnCallLogCallBack implements ChatAction {
    public final boolean isVideo;

    public OnCallLogCallBack(boolean isVideo) {
        this.isVideo = isVideo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type, null included, is unequal.
        if (!(obj instanceof OnCallLogCallBack)) {
            return false;
        }
        return this.isVideo == ((OnCallLogCallBack) obj).isVideo;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isVideo);
    }

    @Override
    public final String toString() {
        return new StringBuilder("OnCallLogCallBack(isVideo=").append(this.isVideo).append(")").toString();
    }
}
