/*
 * Packs several two-argument callbacks into one class: kind chooses the behaviour, and target and
 * extra are cast to whatever that kind needs.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableIntState
import app.base.NavigationAction
import datasource.UserLocalDataSource
import app.di.applyAccess
import dataModel.Attachment
import dataModel.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MultiActionCallback(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // Any kind other than 0 to 3 goes to the last branch, which calls target with the two
        // doubles and then invokes the navigation action.
        when (kind) {
            // Both ints are written, so an argument pair of 3 and 7 sets target to 3 and extra to
            // 7.
            0 -> {
                (target as MutableIntState).intValue = p1 as Int
                (extra as MutableIntState).intValue = p2 as Int
            }
            1 -> {
                (target as (Message) -> Unit)
                    .invoke(extra as Message)
            }
            // The arguments are reordered: p1 goes first, the held message second and p2 third.
            2 -> {
                (target as (String, Message, Attachment) -> Unit)
                    .invoke(p1 as String, extra as Message, p2 as Attachment)
            }
            // launch returns at once, so the access update may finish after invoke has returned.
            3 -> {
                (target as CoroutineScope).launch {
                    applyAccess(extra as UserLocalDataSource, p1 as String, p2 as String?)
                }
            }
            else -> {
                (target as Function2<Double, Double, Unit>)
                    .invoke(p1 as Double, p2 as Double)
                (extra as NavigationAction).invoke()
            }
        }
    }
}
