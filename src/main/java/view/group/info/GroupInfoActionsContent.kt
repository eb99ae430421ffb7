/*
 * Provides two single-row Compose sections for the group info screen, media and search. Each
 * forwards a fixed ActionKind through onAction and holds no state.
 */
package view.group.info

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.chat.resources.ChatResources
import resources.SimpleEventFactory
import resources.strings.searchLabel

/**
 * Media action row without the trailing arrow.
 */
@Composable
public fun ColumnScope.GroupInfoActionsContent(onAction: (ActionKind) -> Unit) {

    actionButton(
        label = SimpleEventFactory.mediaLabel,
        icon = ChatResources.mediaIcon,
        eventType = { onAction(ActionKind.OpenMedia) },
        showArrow = false,
    )
}

/**
 * Search action row with default styling.
 */
@Composable
public fun ColumnScope.GroupInfoSearchContent(onAction: (ActionKind) -> Unit) {

    // Colour, enable state and arrow are all left to actionButton's defaults.
    actionButton(
        label = searchLabel(),
        icon = ChatResources.searchIcon,
        eventType = { onAction(ActionKind.Search) },
    )
}
