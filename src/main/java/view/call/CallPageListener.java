/*
 * Marker interface that extends UiEvent and adds no members.
 */
package view.call;

import app.base.UiEvent;

public interface CallPageListener extends UiEvent {
}
