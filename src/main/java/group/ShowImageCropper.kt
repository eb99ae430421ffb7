/*
 * Event carrying the picked image uri that the cropper is opened with.
 */
package group

data class ShowImageCropper(val uri: String) : BottomNavIndexes
