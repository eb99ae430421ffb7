/*
 * What the hashtag search page asks of its view model (HashtagNavigationCoroutine carries each out):
 * a scope change, a result click, show-as-chat (opens the first result's chat) and back.
 */
package chat.search

sealed interface HashtagNavigationAction

data object ExportChatActionObject : HashtagNavigationAction

data object OpenGroupInfoActionObject : HashtagNavigationAction
