/*
 * Effect carrying the chosen image uri, which onEvent sends only when it is non-null.
 */
package app.group.info

data class ShowImageCropper(val uri: String) : GroupInfoAction
