/*
 * A group chat event that asks for nothing; the view model ignores it.
 */
package app.groupchat

data object NoOpLocationEvent : GroupChatEvent
