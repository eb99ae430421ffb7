/*
 * Carries the search query, which the handler uses to refilter all targets.
 */
package view.shareMedia

data class OnSearchTextChanged(
    val text: String
) : ShareMediaPagerAction
