/*
 * Lays out a group chat's top bar as one full-width row of fixed height, with a back button at the
 * start, a clickable title block in the middle and an options menu at the end. It holds no state
 * of its own. The caller supplies every text, count and click handler, and each value goes
 * unchanged to the child section that draws it.
 */
package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.resources.strings.CoreResources
import app.compose.providers.Dimens

@Composable
internal fun GroupChatTopAppBarRowContent(
    title: String,
    subtitle: String,
    timestamp: Long,
    groupName: String,
    onlineCount: Int,
    memberCount: Int,
    description: String,
    onBackClick: () -> Unit,
    onTitleClick: () -> Unit,
    onSearchClick: () -> Unit,
    onMenuClick: () -> Unit,
    onAvatarClick: () -> Unit,
) {
    // Height comes from the shared dimension provider, so every bar built from it has the same
    // height, and the children are centred vertically inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.topBarHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        GroupToolbarActionButton(
            onClick = onBackClick,
            icon = CoreResources.backIcon,
            contentDescription = "Back"
        )
        // weight(1f) gives this block all the width left once the back button and the menu are
        // measured, so those two keep their own size. One tap anywhere in the block, on the avatar
        // or the text, calls onTitleClick.
        Row(
            modifier = Modifier
                .width(Dimens.titleWidth)
                .weight(1f)
                .clickable(onClick = onTitleClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar comes first, so under Arrangement.Start it sits next to the back button
            // and the group details follow it.
            GroupAvatarSection(
                title = title,
                subtitle = subtitle,
                timestamp = timestamp
            )
            GroupInfoSection(
                groupName = groupName,
                onlineCount = onlineCount,
                memberCount = memberCount,
                description = description
            )
        }
        // The search, menu and avatar handlers all go to the trailing menu, not to the title
        // block.
        GroupMoreOptionsMenu(
            onSearchClick = onSearchClick,
            onMenuClick = onMenuClick,
            onAvatarClick = onAvatarClick
        )
    }
}
