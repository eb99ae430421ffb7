/*
 * Carries the edited caption text, which the handler copies into state.
 */
package view.shareMedia

data class OnCaptionChanged(
    val text: String
) : ShareMediaPagerAction
