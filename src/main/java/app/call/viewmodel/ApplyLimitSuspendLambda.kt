/*
 * Coroutine body that stores the given limit in the call screen state through LimitSettingsMapper
 * field 0.
 */
package app.call.viewmodel

import kotlinx.coroutines.CoroutineScope

class ApplyLimitSuspendLambda(
    private val settings: CallViewModel,
    private val limit: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.updateState(mapper = LimitSettingsMapper(limit, 0))
    }
}
