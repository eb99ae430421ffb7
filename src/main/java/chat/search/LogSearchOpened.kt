/*
 * Builds an Info line with the hashtag, scope and result count from the current state. It passes
 * the line to processLog only when the logger's config.minSeverity is at most Info.
 */
package chat.search

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import androidx.compose.runtime.State

internal fun LogSearchOpened(state: State<HashtagSearchUiState>) {
    val message = "Hashtag: HashtagSearchPage opened hashtag='${state.value.hashtag}' " +
            "scope=${state.value.scope} results=${state.value.chatResults.size}"
    val logger = Logger
    val severity = Severity.Info
    if (logger.config.minSeverity <= severity) {
        logger.processLog(severity, logger.tag, null, message)
    }
}
