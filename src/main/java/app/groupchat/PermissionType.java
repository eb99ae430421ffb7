/*
 * Marker type that groups these UI events under UiEvent.
 */
package app.groupchat;

import app.base.UiEvent;

public interface PermissionType extends UiEvent {
}
