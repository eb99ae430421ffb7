/*
 * Lays out a home screen column inside an animated visibility scope: a collapsible filter panel, a
 * top action bar, an optional reveal indicator and two empty-state sections. All inputs arrive
 * through the constructor. The State and MutableState fields are read during composition, so a
 * change to any of them recomposes the column and drives its AnimatedVisibility blocks.
 * isEmailLogin chooses between the primary and secondary indicator resources, and it also gates
 * the second empty-state section.
 */
package view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import components.TopActionBar
import resources.Res
import resources.primaryIndicatorSubtitle
import resources.primaryIndicatorTitle
import resources.secondaryIndicatorSubtitle
import resources.secondaryIndicatorTitle
import icons.primaryIndicatorIcon
import icons.secondaryIndicatorIcon
import app.compose.providers.Dimens

/**
 * Holds every value and callback that Content needs. Many of them go straight through to
 * FilterPanel or EmptyListContent without being read here.
 */
class HomeContentColumn(
    val bodyContent: (Any?, Any?) -> Unit,
    val showFilters: Boolean,
    val totalWidth: Float,
    val isEmailLogin: Boolean,
    val items: List<ChatFilter>,
    val isVisible: Boolean,
    val showLeadingIcon: MutableState<Boolean>,
    val selectedFilter: ChatFilter,
    val query: String,
    val filterItems: List<ChatFilter>,
    val selectedIndex: Int,
    val entries: List<*>,
    val pageIndex: Int,
    val onFilterClick: (ChatFilter) -> Unit,
    val onListClick: (String) -> Unit,
    val onRetry: () -> Unit,
    val onEntrySelect: (Int) -> Unit,
    val onEntryRemove: (Any?) -> Unit,
    val onClose: () -> Unit,
    val expanded: MutableState<Boolean>,
    val measuredHeight: State<Dp>,
    val progress: MutableState<Float>,
    val isEmpty: MutableState<Boolean>,
    val sectionIndex: Int,
    val onSectionSelect: (ChatFilter) -> Unit,
    val isExpanded: MutableState<Boolean>,
    val contentIndex: Int,
    val onContentDismiss: () -> Unit
) {

    /**
     * Declared as an extension on AnimatedVisibilityScope, so it can only be called from inside
     * such a scope.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The filter panel follows showLeadingIcon. It fades in over 160 ms while growing down
            // from the top over 200 ms. It leaves faster, with a 120 ms fade and a 160 ms shrink
            // toward the top.
            AnimatedVisibility(
                visible = showLeadingIcon.value,
                enter =
                    fadeIn(animationSpec = tween(160)) +
                        expandVertically(
                            animationSpec = tween(200),
                            expandFrom = Alignment.Top
                        ),
                exit =
                    fadeOut(animationSpec = tween(120)) +
                        shrinkVertically(
                            animationSpec = tween(160),
                            shrinkTowards = Alignment.Top
                        )
            ) {
                FilterPanel(
                    selectedFilter,
                    query,
                    filterItems,
                    selectedIndex,
                    entries,
                    pageIndex,
                    onFilterClick,
                    onListClick,
                    onRetry,
                    onEntrySelect,
                    onEntryRemove,
                    onClose,
                    expanded
                )
            }
            // The bar uses the screen padding horizontally, with small spacing above and large
            // spacing below. It forwards both of its lambda arguments to bodyContent unchanged.
            TopActionBar(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.screenPadding)
                    .padding(
                        top = Dimens.spacingSmall,
                        bottom = Dimens.spacingLarge
                    ),
                true
            ) { first, second -> bodyContent(first, second) }
            // The indicator needs filters to be shown and a measured height above zero; a zero
            // height hides it.
            if (showFilters && measuredHeight.value > 0.dp) {
                // Fraction of the total width covered so far, never below zero
                val fraction = (progress.value / totalWidth).coerceAtLeast(0f)
                // Example: progress 150 with totalWidth 600 gives a fraction of 0.25, and a
                // negative progress becomes 0. There is no upper clamp, so progress beyond
                // totalWidth yields a fraction above 1.
                RevealIndicator(
                    measuredHeight.value,
                    fraction,
                    if (isEmailLogin) Res.string.primaryIndicatorTitle else Res.string.secondaryIndicatorTitle,
                    if (isEmailLogin) Res.string.primaryIndicatorSubtitle else Res.string.secondaryIndicatorSubtitle,
                    if (isEmailLogin) primaryIndicatorIcon else secondaryIndicatorIcon,
                    null
                )
            }
            // True when the list has no items or the isEmpty flag is set. It is computed once and
            // shared by both sections below, so they always agree.
            val showEmpty = items.isEmpty() || isEmpty.value
            // Both empty-state blocks use the same animation: they expand from the top over 220 ms
            // with a 160 ms fade in, and shrink over 180 ms with a 120 ms fade out.
            AnimatedVisibility(
                visible =
                    isVisible && showEmpty,
                enter =
                    expandVertically(
                        animationSpec = tween(220),
                        expandFrom = Alignment.Top
                    ) + fadeIn(animationSpec = tween(160)),
                exit =
                    shrinkVertically(
                        animationSpec = tween(180),
                        shrinkTowards = Alignment.Top
                    ) + fadeOut(animationSpec = tween(120))
            ) {
                // Visible only when isVisible is also true.
                EmptyListContent(sectionIndex, onSectionSelect, isExpanded)
            }
            // This section depends on email login instead of isVisible, so both sections show at
            // once when both flags are true.
            AnimatedVisibility(
                visible =
                    isEmailLogin && showEmpty,
                enter =
                    expandVertically(
                        animationSpec = tween(220),
                        expandFrom = Alignment.Top
                    ) + fadeIn(animationSpec = tween(160)),
                exit =
                    shrinkVertically(
                        animationSpec = tween(180),
                        shrinkTowards = Alignment.Top
                    ) + fadeOut(animationSpec = tween(120))
            ) {
                // Builds a new AnimatedPaddedContent on each composition. Its Invoke extension
                // runs in this block's own AnimatedVisibilityScope.
                AnimatedPaddedContent(contentIndex, onContentDismiss).run { Invoke() }
            }
        }
    }
}
