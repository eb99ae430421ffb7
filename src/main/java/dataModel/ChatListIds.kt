/*
 * Holds the fixed id string used for the built-in favorites chat list.
 */
package dataModel

object ChatListIds {
    const val FAVORITES = "builtin_favorites"
}
