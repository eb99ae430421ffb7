/*
 * Carries the picked image uri to the cropping step.
 */
package chat.newgroup

import app.screen.NavigationRequest

data class ShowImageCropper(val uri: String) : NavigationRequest
