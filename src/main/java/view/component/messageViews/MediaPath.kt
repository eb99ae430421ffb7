/*
 * A resolved local media file of an attachment: a photo (PhotoMedia) or a video (VideoMedia).
 */
package view.component.messageViews

sealed interface MediaPath
