/*
 * One Function1 class whose caseIndex picks among four bodies: binding contact values to a SQL
 * statement, adding a pager preview list to a LazyListScope, building a CallMediaEffect, or
 * handling a navigation back stack entry. The five untyped slots are cast separately in each case,
 * so callers must fill them with the types the chosen case expects, or invoke fails on a cast. Any
 * caseIndex other than 0, 1 or 2 takes the navigation branch.
 */
package com.sky.database

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.cash.sqldelight.db.SqlPreparedStatement
import app.chat2.ChatListKeyProvider
import components.CallMediaEffect
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavBackStackEntry
import view.component.mediaPreview.PreviewItemContent
import app.navcontroller.e_2
import view.privacy.ListGetLambda
import repository.CallMediaManager
import app.startup.KoinDefinitions

// caseIndex selects which of the bundled function bodies runs on invoke.
class DispatchLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Stores caption in the fifth slot and createdAt in the fourth and fixes caseIndex at 0; case
     * 0 then passes fifth before fourth, so the binder receives id, displayName, mobileNumber,
     * caption, createdAt in this constructor's order.
     */
    constructor(id: String?, displayName: String?, mobileNumber: String?, caption: Long?, createdAt: String?) : this (id, displayName, mobileNumber, createdAt, caption, 0)

    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val statement = input as SqlPreparedStatement
                // The binder's return value becomes the result of invoke.
                ContactTableQueries.updateIdAndDisplayNameAndMobileNumberBinder(
                    first as String?,
                    second as String?,
                    third as String?,
                    fifth as Long?,
                    fourth as String?,
                    statement
                )
            }

            1 -> {
                val scope = input as LazyListScope
                val keySelector = KoinDefinitions(4)
                val items = first as List<*>
                // The key, content type and item content lambdas all capture this same list, so
                // their data matches the count.
                val count = items.size
                val key = ChatListKeyProvider(
                    9,
                    keySelector,
                    items
                )
                val contentType =
                    ListGetLambda(items, 13)
                val pagerState = second as PagerState
                val map = fourth as Map<*, *>
                val set = fifth as Set<*>
                val coroutineScope = third as CoroutineScope
                val itemContent =
                    PreviewItemContent(
                        items,
                        pagerState,
                        coroutineScope,
                        map,
                        set
                    )
                scope.items(
                    count,
                    key,
                    contentType,
                    itemContent
                )
                Unit
            }

            2 -> {
                // This case ignores input and returns whatever CallMediaEffect returns.
                CallMediaEffect(
                    first as MutableState<*>,
                    second as MutableState<*>,
                    third as MutableState<*>,
                    fourth as MutableState<*>,
                    fifth as CallMediaManager,
                )
            }

            else -> {
                // The shared BooleanRef in first is set true on every call, before the entry is
                // looked up.
                val entry = input as NavBackStackEntry
                (first as Ref.BooleanRef).element = true
                val launchedEntries = second as ArrayList<NavBackStackEntry>
                val index = launchedEntries.indexOf(entry)
                val sublist = if (index != -1) {
                    val rangeStart = third as Ref.IntRef
                    val rangeEnd = index + 1
                    // Worked example: with the IntRef at 0 and the entry at index 2, subList(0, 3)
                    // yields entries 0 to 2 and the IntRef moves to 3. A later entry at index 4
                    // then yields 3 to 4, so an entry must not sit before the stored start.
                    val result = launchedEntries.subList(rangeStart.element, rangeEnd)
                    rangeStart.element = rangeEnd
                    result
                } else {
                    // An entry not in the list yields an empty list and leaves the IntRef
                    // unchanged.
                    emptyList<NavBackStackEntry>()
                }
                (fourth as e_2).a(
                    entry.w,
                    fifth as Bundle?,
                    entry,
                    sublist
                )
                Unit
            }
        }
    }
}
