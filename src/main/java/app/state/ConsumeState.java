/*
 * Immutable state carrying one consumed flag, read through getConsumed; toString starts with
 * State.Consume( and passes the flag and closing parenthesis to PresenceFormatter.
 */
package app.state;

import app.presence.PresenceFormatter;

public final class ConsumeState implements ConsumableState {

    public final boolean consumed;

    public ConsumeState(boolean consumed) {
        this.consumed = consumed;
    }

    @Override
    public final boolean getConsumed() {
        return consumed;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("State.Consume(");
        return PresenceFormatter.appendAndClose(sb, consumed, ")");
    }

}
