/*
 * Marks UiEvent types as navigation entries and declares no members of its own.
 */
package app.content;

import app.base.UiEvent;

public interface NavigationEntry extends UiEvent {
}
