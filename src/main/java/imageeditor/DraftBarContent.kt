/*
 * Draws the font picker bar for a TextDraft, pinned to the bottom centre of the enclosing Box just
 * above the navigation bar. Its LazyRow content is an EditorUpdateLambda, remembered against the
 * draft and the update callback so it is rebuilt only when either changes.
 */
package imageeditor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable body that runs inside the BoxScope it captures; state and onUpdate are passed to the
 * remembered row content.
 */
class DraftBarContent(
    val scope: BoxScope,
    val state: TextDraft,
    val onUpdate: (Any?) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Change-bit value 2 means the caller reported nothing changed and did not force a run;
        // only then, and only if the composer is skipping, is the body skipped.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1041115815, changed, -1, "view.component.imageEditor.TextDraftEditor.<anonymous>.<anonymous> (ImageEditor.android.kt:850)")
            }
            with(scope) {
                // Alignment comes from the captured BoxScope, so this modifier works only inside
                // that Box. The 10dp bottom padding is added on top of the navigation bar inset.
                val modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(bottom = 10.dp)
                composer.startReplaceGroup(-1633490746)
                // The content lambda is rebuilt when either the draft or the callback changes, so
                // the row's items always read the current draft and send updates to the current
                // callback.
                val keysChanged = composer.changed(state) or composer.changed(onUpdate)
                var content = composer.rememberedValue()
                if (keysChanged || content == Composer.Empty) {
                    content = EditorUpdateLambda(state, onUpdate)
                    composer.updateRememberedValue(content)
                }
                composer.endReplaceGroup()
                // Items are spaced 8dp apart, with 12dp of padding at each end of the scrolling
                // row.
                LazyRow(
                    modifier = modifier,
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = content as LazyListScope.() -> Unit
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
