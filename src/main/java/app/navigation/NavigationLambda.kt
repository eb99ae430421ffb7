/*
 * One Function1 class stands in for two lambdas, chosen by kind. One switches tabs through
 * ComparisonUtils and returns Unit. The other maps a GroupChatState to an updated copy.
 */
package app.navigation

import app.groupchat.GroupChatState
import app.util.ComparisonUtils

class NavigationLambda private constructor(
    private val kind: Int,
    private val payload: Any?,
    private val index: Int,
    private val isExpanded: Boolean,
) : Function1<Any?, Any?> {
    constructor(backStackEntryResolver: androidx.navigation.NavHostController, index: Int, isExpanded: Boolean) : this(
        0,
        backStackEntryResolver,
        index,
        isExpanded,
    )

    constructor(index: Int, isExpanded: Boolean, label: String) : this(
        1,
        label,
        index,
        isExpanded,
    )

    /**
     * p1 must be an Int for kind 0 and a GroupChatState otherwise, or the cast throws.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            ComparisonUtils.switchTab(
                payload as androidx.navigation.NavHostController,
                index,
                p1 as Int,
                isExpanded,
            )
            Unit
        }
        else -> {
            val state = p1 as GroupChatState
            // When isExpanded is true, adminOnlyMediaEnabled is forced to false; otherwise it
            // keeps its previous value.
            state.copy(
                hasMedia = index,
                chatName = payload as String,
                initialMessage = isExpanded,
                adminOnlyMediaEnabled = state.adminOnlyMediaEnabled && !isExpanded,
            )
        }
    }
}
