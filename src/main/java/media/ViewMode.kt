/*
 * How a media viewer shows an album: swiping through the whole gallery, or the album's stack.
 */
package media

enum class ViewMode {
    Gallery,
    AlbumStack,
}
