/*
 * Marker interface with no members, so chat effects that implement it are also UiEvent values.
 */
package app.chat;

import app.base.UiEvent;

public interface UiEffect extends UiEvent {
}
