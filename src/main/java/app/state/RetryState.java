/*
 * Immutable state whose retried flag is what getConsumed returns, so ConsumableState callers read
 * a retry the same way as a consume; toString prints it after State.Retry(.
 */
package app.state;

import app.presence.PresenceFormatter;

public final class RetryState implements ConsumableState {

    public final boolean retried;

    public RetryState(boolean retried) {
        this.retried = retried;
    }

    @Override
    public final boolean getConsumed() {
        return retried;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("State.Retry(");
        return PresenceFormatter.appendAndClose(sb, retried, ")");
    }

}
