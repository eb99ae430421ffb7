/*
 * Routes a two-argument callback to one of four behaviours chosen by mode, casting the untyped
 * scope, target and arguments to the types that mode expects. If a value does not match its mode,
 * the cast throws ClassCastException.
 */
package app.di

import app.base.NavigationAction
import dataModel.Attachment
import dataModel.Message
import datasource.UserLocalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CallbackDispatcher(
    private val mode: Int,
    private val scope: Any?,
    private val target: Any?,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (mode) {
            // Persist refreshed tokens in the background.
            0 -> (scope as CoroutineScope).launch(
                block = SaveTokensTask(
                    storage = target as UserLocalDataSource,
                    accessToken = first as String,
                    refreshToken = second as String?
                )
            )

            // Mode 1 first calls the scope function with both numbers, then runs the navigation
            // action.
            1 -> {
                (scope as (Double, Double) -> Any?).invoke(first as Double, second as Double)
                (target as NavigationAction).invoke()
            }

            2 -> {
                // Mode 2 only checks that both arguments are Double; the function receives the
                // stored message, not the numbers.
                first as Double
                second as Double
                (scope as (Message) -> Any?).invoke(target as Message)
            }

            else -> (scope as (String, Message, Attachment) -> Any?).invoke(
                first as String,
                target as Message,
                second as Attachment
            )
        }
    }
}
