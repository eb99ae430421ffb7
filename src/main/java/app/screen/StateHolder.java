/*
 * Marks a state type as a NavigationRequest without adding members.
 */
package app.screen;

public interface StateHolder extends NavigationRequest {
}
