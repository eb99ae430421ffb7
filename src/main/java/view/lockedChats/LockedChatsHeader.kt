/*
 * Renders the linked-devices banner as a lazy list item, written directly against the Compose
 * composer. It skips the whole body when the change flags and the composer allow it. Otherwise it
 * wraps the work in optional trace events and remembers two click lambdas keyed on onClick. It
 * then passes them, with a full-width padded modifier, to LinkedDevicesBanner. The lambdas turn
 * banner clicks into ManageClick and DismissLinkedDeviceBanner events for the single onClick
 * callback.
 */
package view.lockedChats

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens

internal class LockedChatsHeader(
    private val onClick: (LinkedDeviceBannerEvent) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, intValue: Int) {
        // Keeps the 0x1 and 0x10 bits. Only a result of 16, meaning 0x10 set and 0x1 clear, allows
        // skipping; for example 0x12 masks to 0x10 = 16.
        val i = intValue and 0x11
        if (i == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                895539528,
                intValue,
                -1,
                "view.lockedChats.LockedChatsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LockedChatsPage.kt:288)"
            )
        }
        // Click handlers are remembered and recreated only when onClick changes.
        composer.startReplaceGroup(5004770)
        // changed and rememberedValue read consecutive slots of this group in order, so this
        // sequence must be the same on every composition.
        val changed = composer.changed(onClick)
        var onManageClick = composer.rememberedValue()
        if (changed || onManageClick === Composer.Empty) {
            onManageClick = { onClick(ManageClick) }
            composer.updateRememberedValue(onManageClick)
        }
        composer.endReplaceGroup()
        // The second group keeps the dismiss lambda in its own slot, and onClick is checked again
        // because each group stores its own copy.
        composer.startReplaceGroup(5004770)
        val dismissChanged = composer.changed(onClick)
        var onDismissClick = composer.rememberedValue()
        if (dismissChanged || onDismissClick === Composer.Empty) {
            onDismissClick = { onClick(DismissLinkedDeviceBanner) }
            composer.updateRememberedValue(onDismissClick)
        }
        composer.endReplaceGroup()
        // The casts hold because only () -> Unit lambdas are ever stored in these two slots.
        LinkedDevicesBanner(
            onManageClick = onManageClick as () -> Unit,
            onDismissClick = onDismissClick as () -> Unit,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding)
                .padding(bottom = Dimens.bottomPadding),
            composer = composer,
            intValue = 0
        )
        // Ends the trace section started above when tracing is active.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
