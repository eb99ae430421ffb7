/*
 * Adds no members to NavigationRequest; it only gives that contract a separate type name.
 */
package app.startup2;

import app.screen.NavigationRequest;

public interface AppCallback extends NavigationRequest {
}
