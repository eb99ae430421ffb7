package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import imageeditor.ActionLambda

public class EmojiGridItem(
    val emojis: EmojiCategory,
    val onEmojiClick: (String) -> Unit,
    val emojiState: MutableState<Int?>,
) {
    @Composable
    public operator fun LazyGridItemScope.invoke(i: Int) {
        val emoji = emojis.emojis[i]

        // remember is keyed on emoji and onEmojiClick, so recompositions reuse the same click
        // handler until either of them changes.
        Box(
            modifier =
                Modifier
                    .size(size = 44.dp)
                    .clickable(onClick = remember(emoji, onEmojiClick) { ActionLambda(23, emojiState, emoji, onEmojiClick) }),
            contentAlignment = Alignment.Center,
        ) {
            customStringText(
                text = emoji,
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}
