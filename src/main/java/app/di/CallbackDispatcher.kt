package app.di

import app.base.NavigationAction
import dataModel.Attachment
import dataModel.Message
import datasource.UserLocalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The mode decides how scope, target and both arguments are cast. A mismatch throws
 * ClassCastException.
 */
class CallbackDispatcher(
    private val mode: Int,
    private val scope: Any?,
    private val target: Any?,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // Mode 0 launches token saving on scope and returns without waiting for it.
        when (mode) {
            // Persist refreshed tokens in the background.
            0 -> (scope as CoroutineScope).launch(
                block = SaveTokensTask(
                    storage = target as UserLocalDataSource,
                    accessToken = p1 as String,
                    refreshToken = p2 as String?
                )
            )

            // Mode 1 passes both doubles to scope first, then runs the navigation action.
            1 -> {
                (scope as (Double, Double) -> Any?).invoke(p1 as Double, p2 as Double)
                (target as NavigationAction).invoke()
            }

            // Mode 2 only checks that both arguments are Double. Only target is passed on.
            2 -> {
                p1 as Double
                p2 as Double
                (scope as (Message) -> Any?).invoke(target as Message)
            }

            else -> (scope as (String, Message, Attachment) -> Any?).invoke(
                p1 as String,
                target as Message,
                p2 as Attachment
            )
        }
    }
}
