/*
 * Marker for navigation requests that target a map location, adding no members.
 */
package app.chat4;

import app.screen.NavigationRequest;

public interface MapLocation extends NavigationRequest {
}
