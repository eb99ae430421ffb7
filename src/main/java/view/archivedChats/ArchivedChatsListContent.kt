/*
 * Draws the archived chat list as a lazy column that fills the width and takes the remaining
 * height of its parent column. The row content, including how each row reacts to selection state
 * and clicks, is built by ScreenLambda from the chats, the UI state and the click callback.
 */
package view.archivedChats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dataModel.Chat
import app.chat.camera.ScreenLambda
import app.compose.providers.Dimens

class ArchivedChatsListContent(
    private val chats: List<Chat>,
    private val uiState: ArchivedChatsState,
    private val onChatClick: (String) -> Unit
) {
    /**
     * Because invoke extends ColumnScope, it can only be called from inside a Column's content,
     * which is what makes weight(1f) available.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.contentHeight)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            contentPadding = PaddingValues(bottom = Dimens.bottomPadding),
            content = ScreenLambda(
                chats = chats,
                uiState = uiState,
                onChatClick = onChatClick,
                index = 29
            )
        )
    }
}
