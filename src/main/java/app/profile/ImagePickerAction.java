/*
 * Marker interface that groups image-picker requests under NavigationRequest. It adds no members.
 */
package app.profile;

import app.screen.NavigationRequest;

public interface ImagePickerAction extends NavigationRequest {
}
