/*
 * Action that carries a single HashtagSearchResult, as a data class with value equality.
 */
package chat.search

data class OnResultClick(val result: HashtagSearchResult) : HashtagNavigationAction
