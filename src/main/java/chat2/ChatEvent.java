/*
 * Marker for chat-screen events, each of which is also a NavigationRequest.
 */
package chat2;

import app.screen.NavigationRequest;

public interface ChatEvent extends NavigationRequest {
}
