/*
 * Packs several unrelated callbacks into one function object selected by an integer kind: a
 * shimmer draw pass, a lazy-list row builder for a sheet preview, two share-text handlers gated on
 * a launch session, and a PIN state reducer. Each kind reads target and extra as different types,
 * so callers must pair the kind with matching arguments or the casts fail at runtime.
 */
package ui.contacts

import androidx.activity.ComponentActivity
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.lazy.LazyListScope
import app.files.IncomingShare
import app.files.ShareIntentHandler
import view.privacy.ChatAction
import view.privacy.Locked
import view.privacy.PrivacyState
import app.xlsx.XlsxSheetPreview
import view.document.sheetRowItemContent

internal class ShimmerDrawLambda(
    private val target: Any?, private val extra: Long,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Stores the activity as target, which kinds 2 and 3 cast to their activity type.
     */
    constructor(extra: Long, activity: ComponentActivity, kind: Int) : this(activity, extra, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Sweeps a highlight band across the drawn content.
            val drawScope = arg as ContentDrawScope
            // With width 100, the sweep is 40 wide and the band is 140. Progress 0 gives a start
            // of -40, wholly left of the content, and progress 1 gives 100, wholly right, so each
            // cycle enters and leaves fully.
            drawScope.drawContent(); val sweepWidth = drawScope.size.width * 0.4f; val animatedPosition = (target as State<Float>).value
            val band = drawScope.size.width + sweepWidth
            val start = band * animatedPosition - sweepWidth
            val startOffsetX =
                if (drawScope.layoutDirection == LayoutDirection.Rtl) drawScope.size.width - start - sweepWidth else start
            // SrcAtop paints only over pixels the content already drew, which is why drawContent
            // runs first. Here extra holds a packed color value.
            drawScope.drawRect(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color.Transparent,
                        Color(extra.toULong()),
                        Color.Transparent
                    ),
                    startX = startOffsetX,
                    endX = startOffsetX + sweepWidth
                ), blendMode = BlendMode.SrcAtop
            )
        }

        1 -> {
            val lazyListScope = arg as LazyListScope
            val previewData = target as XlsxSheetPreview; val activeRows = previewData.rows
            // One item per row, bordered in the packed color that extra holds.
            lazyListScope.sheetRowItemContent(activeRows, Color(extra.toULong()))
        }

        2 -> {
            val text = arg as String
            val launchSession = extra
            // Text is handled only when the launch session is current. Otherwise the result is
            // null.
            if (ShareIntentHandler.isCurrentSession(launchSession)) ShareIntentHandler.commitSession(
                launchSession, IncomingShare(text, emptyList(), null), autoSend = false
            ) else null
        }

        3 -> {
            val text = arg as String
            val launchSession = extra
            if (ShareIntentHandler.isCurrentSession(launchSession)) ShareIntentHandler.commitSession(
                launchSession, IncomingShare(text, emptyList(), null), autoSend = false
            ) else null
        }

        else -> {
            val privacyState = arg as PrivacyState; val lockoutMillis = extra
            var lockedState: Locked? = null
            // A positive extra is a lockout in milliseconds: 1 gives 1 second, 1000 gives 1, and
            // 1001 gives 2. Zero or less leaves lockedState null.
            if (lockoutMillis > 0L) {
                // Rounds the remaining lockout up to whole seconds.
                lockedState = Locked(((lockoutMillis + 999L) / 1000L).toInt())
            }
            // Opens the verify sheet in place of the options sheet for the intent held in target,
            // with the pin cleared.
            privacyState.copy(
                verifyPinIntent = target as ChatAction,
                verifyPinInput = "",
                isTwoStepOptionsSheetVisible = false,
                isTwoStepVerifySheetVisible = true,
                verifyPinError = lockedState
            )
        }
    }
}
