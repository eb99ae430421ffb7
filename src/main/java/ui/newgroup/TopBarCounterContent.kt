/*
 * Draws the selected-contact counter, shown as the count over a fixed 250, centred in its BoxScope
 * in a faded onSurface colour.
 */
package ui.newgroup

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import view.component.CustomWeightedText as AppText
import app.compose.providers.Dimens


class TopBarCounterContent(private val state: NewGroupState) :
    (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: BoxScope,
        p2: Composer,
        p3: Int,
    ) {
        var p3 = p3

        // If p3 masked with 0x6 is zero, it is given 4 when the composer reports p1 changed and 2
        // otherwise, before the skip check reads it.
        if ((p3 and 0x6) == 0) {
            p3 = p3 or if (p2.changed(p1)) 4 else 2
        }

        // The body is skipped only when p3 masked with 0x13 equals 0x12 and the composer is
        // skipping.
        if ((p3 and 0x13) == 0x12 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -126619318,
                    p3,
                    -1,
                    "view.group.newGroup.NewGroupScreen.<anonymous>.<anonymous> (NewGroupPage.kt:108)",
                )
            }

            val text = "${state.selectedContacts.size}/250"
            // Alpha 0.7 mutes the counter against the surface.
            val color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)

            AppText(
                text = text,
                modifier =
                    with(p1) { Modifier.align(Alignment.Center) }
                        .padding(bottom = Dimens.counterPadding),
                color = color,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
