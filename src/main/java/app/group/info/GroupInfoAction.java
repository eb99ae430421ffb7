/*
 * Marker type: a NavigationRequest that declares no members of its own.
 */
package app.group.info;

import app.screen.NavigationRequest;

public interface GroupInfoAction extends NavigationRequest {
}
