/*
 * How the photo viewer shows a chat's media: one swipeable page per item, or the opened album's
 * stack of items in a list.
 */
package view.component.messageViews

enum class GalleryMode {
    Gallery,
    AlbumStack,
}
