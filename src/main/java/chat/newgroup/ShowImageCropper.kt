/*
 * Carries the picked image uri to the cropping step.
 */
package chat.newgroup

data class ShowImageCropper(val uri: String) : ImageCropEvent
