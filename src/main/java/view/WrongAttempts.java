/*
 * Value type for a wrong-attempt outcome that carries the number of remaining attempts, with
 * equality, hash code and text all derived from that one int.
 */
package view;

import app.core.AppUtils;

public final class WrongAttempts implements AttemptState {
    public final int remainingAttempts;

    public WrongAttempts(int i) {
        this.remainingAttempts = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof WrongAttempts)) {
            return false;
        }
        return this.remainingAttempts == ((WrongAttempts) obj).remainingAttempts;
    }

    public int hashCode() {
        return Integer.hashCode(this.remainingAttempts);
    }

    public String toString() {
        // For example, 2 remaining attempts print as Wrong(remainingAttempts=2).
        return new StringBuilder("Wrong(remainingAttempts=").append(this.remainingAttempts).append(")").toString();
    }
}
