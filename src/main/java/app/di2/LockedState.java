/*
 * An ImageEditState holding a count of remaining seconds, compared by value. Two instances are
 * equal exactly when the counts match, and the hash is Integer.hashCode of the count.
 */
package app.di2;


public final class LockedState implements ImageEditState {
    public final int remainingSeconds;

    public LockedState(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LockedState)) {
            return false;
        }
        return this.remainingSeconds == ((LockedState) obj).remainingSeconds;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.remainingSeconds);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Locked(remainingSeconds=").append(this.remainingSeconds).append(")").toString();
    }
}
