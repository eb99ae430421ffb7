/*
 * Action that carries a single HashtagScope, as a data class with value equality.
 */
package chat.search

data class OnScopeChanged(val scope: HashtagScope) : HashtagNavigationAction
