/*
 * Stateless UI event asking the screen to show the contact-permission message. Any two instances
 * of exactly this class are equal, and hashCode returns a fixed constant, so equal events always
 * hash alike.
 */
package view.group.newGroup;

import app.base.UiEvent;

public final class ShowMessageError implements UiEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShowMessageError) && ((ShowMessageError) obj).getClass() == getClass();
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 815800493;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShowMessage(message=Contact permission is required to show contacts");
        sb.append(')');
        return sb.toString();
    }
}
