/*
 * Lays out a text draft's top bar as one row below the status bar: a send pill at the start, then
 * an optional cancel icon, an alignment toggle and the confirm action at the end. Holds no state;
 * each draft change is derived from draftState and handed to onDraftChange, so it shows once the
 * caller passes the new draft back.
 */
package imageeditor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.strings.MessengerResources
import org.jetbrains.compose.resources.stringResource

/**
 * Action row above the text draft: the send pill, an optional cancel button, then the alignment
 * button and the confirm action.
 */
@Composable
internal fun TextDraftRow(
    onSendClick: () -> Unit,
    showCancel: Boolean,
    onCancelClick: () -> Unit,
    draftState: TextDraft,
    onDraftChange: (TextDraft) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Rounded pill that triggers the send action
        Text(
            stringResource(MessengerResources.sendLabel),
            color = Color.White,
            fontSize = 15.sp,
            modifier = Modifier.clip(RoundedCornerShape(50)).background(draftBackground)
                .clickable(onClick = onSendClick).padding(horizontal = 18.dp, vertical = 8.dp),
        )
        // Absorbs all spare width, pushing the following buttons to the end.
        Spacer(Modifier.weight(1f))
        // When showCancel is false the button is not composed at all, taking no space.
        if (showCancel) IconButton(onClick = onCancelClick) { ImageEditorComposables.deleteIconLambda() }
        // Icon and next option both come from the current draftState.
        IconButton(onClick = { onDraftChange(draftState.nextOption(TextEvent.ALIGN)) }) {
            AlignmentIconContent(draftState)
        }
        val confirmEvent = draftState.confirmEvent
        // The confirm action's look depends on confirmEvent; activating it advances the draft
        // through nextOption with that event.
        draftConfirmAction(confirmEvent) { onDraftChange(draftState.nextOption(draftState.confirmEvent)) }
    }
}
