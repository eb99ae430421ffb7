/*
 * Packs one of two callbacks behind a single Function1, chosen by kind: a SessionsUiState reducer
 * or a NavOptionsBuilder configurer. The same three fields take a different meaning in each mode.
 */
package app.sessions

import androidx.navigation.NavOptionsBuilder
import kotlin.reflect.KClass

/**
 * kind selects the behaviour. 0 updates the sessions UI state, 1 configures navigation options,
 * and any other value throws; no caller here builds another kind.
 */
class StateUpdateLambda : Function1<Any?, Any?> {
    private val kind: Int
    private val replaceFirst: Boolean
    private val showEmptyState: Boolean
    private val payload: Any?

    constructor(payload: List<*>, replaceFirst: Boolean, showEmptyState: Boolean) {
        this.kind = 0
        this.replaceFirst = replaceFirst
        this.showEmptyState = showEmptyState
        this.payload = payload
    }

    constructor(replaceFirst: Boolean, payload: Any?, showEmptyState: Boolean, kind: Int) {
        this.kind = kind
        this.replaceFirst = replaceFirst
        this.payload = payload
        this.showEmptyState = showEmptyState
    }

    override fun invoke(arg: Any?): Any? =
        when (kind) {
            1 -> {
                (arg as NavOptionsBuilder).apply {
                    // In navigation mode, replaceFirst sets launchSingleTop and a non-null payload
                    // is the class to pop up to. showEmptyState decides whether that entry is
                    // popped too, and a null payload skips popUpTo.
                    launchSingleTop = replaceFirst
                    payload?.let {
                        popUpTo(it as KClass<*>) {
                            inclusive = showEmptyState
                            saveState = false
                        }
                    }
                }
                Unit
            }
            0 ->
                (arg as SessionsUiState).let {
                    // Example: replaceFirst false, showEmptyState true and an empty list give
                    // isLoading true. A non-empty list or replaceFirst true gives false.
                    // replaceFirst true also forces connectingLoading false; otherwise the old
                    // value is kept.
                    it.copy(
                        isLoading = !replaceFirst && showEmptyState && (payload as List<*>).isEmpty(),
                        isFailure = false,
                        sessions = payload as List<Nothing>,
                        connectingLoading = if (replaceFirst) false else it.connectingLoading,
                    )
                }
            else -> error("StateUpdateLambda kind $kind is ktor's private URL-encoding lambda")
        }
}
