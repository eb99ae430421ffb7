/*
 * Profile action carrying the show flag that StateReducer with kind 0 copies into the screen
 * state. Instances are equal when their flags match, hashCode follows Boolean.hashCode, and
 * toString uses PresenceFormatter.formatBoolean.
 */
package app.dispatch;

import app.presence.PresenceFormatter;

public final class SetShowCameraPermissionRequest implements ProfileAction {
	public final boolean show;

	public SetShowCameraPermissionRequest(boolean show) {
		super();
		this.show = show;
	}

	@Override
	public final boolean equals(Object object) {
		if (this != object) {
			if (!(object instanceof SetShowCameraPermissionRequest)
					|| this.show != ((SetShowCameraPermissionRequest) object).show) {

				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return Boolean.hashCode(this.show);
	}

	@Override
	public final String toString() {
		return PresenceFormatter.formatBoolean(new StringBuilder("SetShowCameraPermissionRequest(show="), this.show, ")");
	}

}
