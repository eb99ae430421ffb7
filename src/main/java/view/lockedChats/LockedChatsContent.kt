/*
 * Composes the locked-chat list as the body of a column. A LazyColumn fills the width, takes the
 * remaining weight, stacks items from the top with bottom padding from ComposeProviders
 * dimensions, and takes its items from a ScreenLambda built from the state, the chats and the
 * click callback. The content lambda is remembered and rebuilt only when uiState, onChatClick or
 * chats changes, so unchanged inputs reuse one instance across recompositions. The whole body is
 * skipped when the change flags allow it and the composer is skipping.
 */
package view.lockedChats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.chat.camera.ScreenLambda
import app.providers2.ComposeProviders
import app.compose.providers.Dimens

internal class LockedChatsContent(
    private val uiState: LockedChatsState,
    private val onChatClick: (String) -> Unit,
    private val chats: List<Any>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, i: Int) {
        val changedInstance: Boolean
        var dirty = i
        // When the caller left the two low bits at zero, the scope's change state is computed
        // here: 0x4 if it changed, else 0x2. For example, i = 0 with an unchanged scope gives
        // dirty = 2.
        if ((i and 6) == 0) {
            dirty = dirty or (if ((composer.changed(scope)))  0x4  else  0x2 )
        }
        // Masks 0x1, 0x2 and 0x10; skipping needs exactly 0x2 and 0x10. For example, 0x12 gives 18
        // and can skip, while 0x14 gives 16 and always composes.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                358063128,
                dirty,
                -1,
                "view.lockedChats.LockedChatsScreen.<anonymous> (LockedChatsPage.kt:278)"
            )
        }
        // weight is only available on ColumnScope, hence with(scope).
        val fillMaxWidth = with(scope) {
            Modifier
                .fillMaxWidth()
                .height(Dimens.contentHeight)
                .weight(1.0f)
        }
        val verticalArrangement = Arrangement.Top
        val paddingValues = PaddingValues(
            bottom = Dimens.listBottomPadding
        )
        composer.startReplaceGroup(-1746271574)
        // The non-short-circuit or evaluates all three checks, because each check uses a slot and
        // the count must match on every pass. chats uses changedInstance, which compares by
        // identity, so a new list with equal contents still rebuilds the lambda.
        changedInstance = composer.changed(uiState)
        val composing = changedInstance or (composer.changed(onChatClick))
        val any = composing or (composer.changedInstance(chats))
        var value =composer.rememberedValue()
        if (any || value === Composer.Empty) {
            value =
                ScreenLambda(uiState, chats, onChatClick, 12)
            composer.updateRememberedValue(value)
        }


        composer.endReplaceGroup()
        // The cast holds because only the ScreenLambda is stored in this slot.
        LazyColumn(
            modifier = fillMaxWidth,
            contentPadding = paddingValues,
            verticalArrangement = verticalArrangement,
            content = value as (LazyListScope) -> Unit,
            composer = composer,
            i = 24576,
            i1 = 490
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
