/*
 * The built-in filter chips of the home chat list.
 */
package view

enum class ChatFilter {
    ALL,
    UNREAD,
    GROUPS,
    DIRECT
}
