/*
 * Builds an Info line with the hashtag, scope and result count from the current state. It passes
 * the line to r only when the a value of logger.b, cast to e_2, is at most Info.
 */
package chat.search

import androidx.compose.runtime.State

internal fun LogSearchOpened(state: State<HashtagSearchUiState>) {
    val message = "Hashtag: HashtagSearchPage opened hashtag='${state.value.hashtag}' " +
            "scope=${state.value.scope} results=${state.value.results.size}"
    val logger = L1.h_2.c
    val severity = L1.i_2.Info
    if ((logger.b as L1.e_2).a <= severity) {
        logger.r(severity, message)
    }
}
