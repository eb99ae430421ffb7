/*
 * Three stateless UiEvent instances that can be told apart only by object identity.
 */
package app.callback;

import app.base.UiEvent;

public final class NoOpMarker implements UiEvent {
	public static final NoOpMarker FIRST = new NoOpMarker();
	public static final NoOpMarker SECOND = new NoOpMarker();
	public static final NoOpMarker THIRD = new NoOpMarker();
}
