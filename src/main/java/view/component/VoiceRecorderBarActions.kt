/*
 * Lays out a voice recorder's control bar as one full-width row: a delete button, a record toggle
 * and a send button, spaced apart with SpaceBetween. All three click handlers are built from the
 * same onSend and onValueChange callbacks. Each handler is wrapped in remember, so a new one is
 * created only when its keys change rather than on every recomposition.
 */
package view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile.SequencedAction
import app.chat.ui.ActionLambdaWrapper
import app.lazy.LazyFactory

class VoiceRecorderBarActions(
    private val onSend: () -> Unit,
    private val onValueChange: (String) -> Unit,
    private val recording: Boolean,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RecorderCircleButton(
                icon = LazyFactory.deleteIcon(),
                contentDescription = "Delete recorded file",
                onClick = remember(onSend, onValueChange) { SequencedAction(onSend, onValueChange, 11) },
                backgroundColor =
                    MaterialTheme.colorScheme.errorContainer.copy(
                        alpha = 0.55f,
                    ),
                iconColor = MaterialTheme.colorScheme.error,
                border = null,
                size = 48.dp,
                iconSize = 22.dp,
            )
            // This handler is also keyed on recording, so it is rebuilt each time recording flips.
            // The two side buttons keep their handlers across that change.
            RecordToggleButton(
                recording = recording,
                onToggle = remember(recording, onValueChange, onSend) { ActionLambdaWrapper(onSend, onValueChange, recording) },
            )
            // The send button uses primary with onPrimary at full opacity, while delete uses
            // errorContainer at 55% alpha. Both are 48dp, but send has a slightly larger 24dp
            // icon.
            RecorderCircleButton(
                icon = LazyFactory.sendIcon(),
                onClick = remember(onSend, onValueChange) { SequencedAction(onSend, onValueChange, 12) },
                contentDescription = "Send Message",
                backgroundColor = MaterialTheme.colorScheme.primary,
                iconColor = MaterialTheme.colorScheme.onPrimary,
                border = null,
                size = 48.dp,
                iconSize = 24.dp,
            )
        }
    }
}
