/*
 * Lays out a call-log bubble as a call row above a metadata line that carries the time. The click
 * handlers are wrapped in remembered lambdas, so the row gets the same callbacks across
 * recompositions: the call tap passes isOutgoing, and the message tap passes the message.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dimens.BubbleDimensions
import org.jetbrains.compose.resources.DrawableResource as StringArrayResource
import dataModel.Message
import app.compose.providers.Dimens

@Composable
fun CallLogMessageItemContent(
    callDetails: StringArrayResource,
    title: String,
    subtitle: String,
    callStatus: ChatActionArchived,
    dimensions: BubbleDimensions,
    isOutgoing: Boolean,
    message: Message,
    showTime: Boolean,
    timestamp: Long,
    onItemClick: (Boolean) -> Unit,
    onMessageClick: (Message) -> Unit
){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row is limited to the bubble's maximum width.
        val callRowWidth = dimensions.maxWidth

        CallLogRow(
            details = callDetails,
            title = title,
            subtitle = subtitle,
            callStatus = callStatus,
            maxWidth = callRowWidth,
            onCallClick = remember(onItemClick, isOutgoing) { { onItemClick(isOutgoing) } },
            onMessageClick = remember(onMessageClick, message) { { onMessageClick(message) } }
        )

        // End alignment places the metadata at the column's right edge, under the row, with a
        // small gap above it.
        MessageMetadata(
            message = message,
            showTime = showTime,
            timestamp = timestamp,
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = Dimens.paddingSmall)
        )
    }
}
