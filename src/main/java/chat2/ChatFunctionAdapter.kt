/*
 * Wraps each view model's navigate in a suspend lambda, so callers can hold navigation as a plain
 * function value.
 */
package chat2

import app.chat.ChatPageViewModel
import app.groupchat.GroupChatViewModel
import navigation.NavDestinationRoute

internal fun ChatPageViewModel.navigateAction(): suspend (NavDestinationRoute) -> Unit {
    return { route -> this.navigate(route) }
}

internal fun GroupChatViewModel.navigateAction(): suspend (NavDestinationRoute) -> Unit {
    return { route -> this.navigate(route) }
}
