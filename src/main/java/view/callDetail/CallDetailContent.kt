/*
 * Composes the call detail header inside one full-width Box: a top bar with a back handler and an
 * action slot, both built from onAction, then the caller details for state.call. The title hides
 * once scroll progress passes 0.35. scrollProgress.value is read during composition, so scroll
 * changes trigger recomposition here.
 */
package view.callDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.util.compat.CompatHelpers
import calls.resources.FeatureResources
import dataModel.Call
import view.NullaryActionDispatcher
import view.component.CustomTopBar
import view.privacy.ScreenSlotLambda

class CallDetailContent(
    private val onAction: Function1<in Any, Unit>,
    private val displayName: String,
    private val state: CallDetailState,
    private val scrollProgress: State<Float>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This flag starts false, lasts only while this composable stays in composition, and is
        // handed to the action slot.
        val actionsState: MutableState<Boolean> = remember { mutableStateOf(false) }
        Box(modifier = Modifier.fillMaxWidth()) {
            // The comparison is strict. At 0.5 the title is empty, at 0.2 the resource string
            // shows, and at exactly 0.35 the string still shows.
            val title: String = if (scrollProgress.value > 0.35f) "" else CompatHelpers.getComposeStringResource(
                FeatureResources.title
            )
            val onBack = remember(onAction) { NullaryActionDispatcher(onAction, 29) }
            CustomTopBar(
                title,
                onBack,
                actions = ScreenSlotLambda(state, onAction, actionsState, 2)
            )
            // When call is null, the userId passed on is null too.
            val call: Call? = state.call
            CallDetailPage.showCallDetail(
                displayName,
                call?.userId,
                scrollProgress.value
            )
        }
    }
}
