/*
 * Profile action carrying the launch flag that StateReducer copies into the screen state. Two
 * instances are equal when their flags match, hashCode follows Boolean.hashCode, and toString
 * builds its text through PresenceFormatter.formatBoolean.
 */
package app.dispatch;

import app.presence.PresenceFormatter;

public final class SetLaunchCameraAfterPermission implements ProfileAction {
	public final boolean launch;

	public SetLaunchCameraAfterPermission(boolean launch) {
		super();
		this.launch = launch;
	}

	@Override
	public final boolean equals(Object object) {
		if (this != object) {
			if (!(object instanceof SetLaunchCameraAfterPermission)
					|| this.launch != ((SetLaunchCameraAfterPermission) object).launch) {

				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return Boolean.hashCode(this.launch);
	}

	@Override
	public final String toString() {
		return PresenceFormatter.formatBoolean(new StringBuilder("SetLaunchCameraAfterPermission(launch="), this.launch,
				")");
	}

}
