/*
 * Marker for image picker events; it adds no members to UiEvent.
 */
package app.dispatch;

import app.base.UiEvent;

public interface ImagePickerSource extends UiEvent {
}
