/*
 * An ImageEditState holding the number of remaining attempts, compared by value. Two instances are
 * equal exactly when the counts match, and the hash is Integer.hashCode of the count.
 */
package app.di2;


public final class WrongPinState implements ImageEditState {
    public final int remainingAttempts;

    public WrongPinState(int remainingAttempts) {
        this.remainingAttempts = remainingAttempts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WrongPinState)) {
            return false;
        }
        return this.remainingAttempts == ((WrongPinState) obj).remainingAttempts;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.remainingAttempts);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Wrong(remainingAttempts=").append(this.remainingAttempts).append(")").toString();
    }
}
