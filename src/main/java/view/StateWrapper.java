/*
 * Immutable holder for a single ChatActions reference, passed along as one value.
 */
package view;

import app.sessions.ChatActions;

public final class StateWrapper {
    public final ChatActions state;

    public StateWrapper(ChatActions chatActions) {
        this.state = chatActions;
    }
}
