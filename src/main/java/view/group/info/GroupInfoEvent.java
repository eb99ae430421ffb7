/*
 * Empty marker type that extends UiEvent and adds no members of its own.
 */
package view.group.info;

import app.base.UiEvent;

public interface GroupInfoEvent extends UiEvent {
}
