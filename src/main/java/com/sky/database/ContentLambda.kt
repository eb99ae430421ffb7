/*
 * Packs seven captured values and a variant code into one Function1, so one class can act as three
 * unrelated callbacks. invoke switches on variant and casts the captured fields to the types that
 * branch expects; a mismatched value throws ClassCastException. The secondary constructor fixes
 * variant at 2 and fills the slots the list branch reads. The transition branch reads and writes
 * z-index values in a FloatStateMap, keyed by stack entry id, so the values carry over between
 * transitions.
 */
package com.sky.database

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.cash.sqldelight.db.SqlPreparedStatement
import app.chat.contacts.ForwardMessageViews
import app.chat.contacts.ForwardSearchItem
import app.chat.resources.StringKeys
import app.collections.FloatStateMap
import app.navhost.BackStackRemover
import app.navigation2.StackEntry
import org.jetbrains.compose.resources.StringResource

/**
 * Shared function object: [variant] 0 binds the link preview cache statement,
 * 1 builds the animated content transform, anything else fills the forward list.
 */
class ContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val variant: Int,
) : Function1<Any?, Any?> {

    /**
     * Slot order differs from parameter order: searchQuery goes to first, filteredContacts to
     * second and selectedContactsNumbers to third. The list branch reads them back by slot, not by
     * name.
     */
    constructor(
        filteredContacts: List<*>,
        selectedContactsNumbers: List<*>,
        searchQuery: String,
        onForward: Function1<Any?, Any?>,
        lastChatContacts: List<*>,
        otherContacts: List<*>,
        query: () -> Unit,
    ) : this(
        first = searchQuery,
        second = filteredContacts,
        third = selectedContactsNumbers,
        fourth = onForward,
        fifth = lastChatContacts,
        sixth = otherContacts,
        seventh = query,
        variant = 2,
    )

    /**
     * The type p0 must have depends on variant: a SqlPreparedStatement for 0, an
     * AnimatedContentTransitionScope for 1 and a LazyListScope otherwise.
     */
    override fun invoke(p0: Any?): Any? {
        return when (variant) {

            0 -> {
                val statement = p0 as SqlPreparedStatement
                // The seven slots, each cast to String? so that nulls pass, are handed over in
                // order with the statement. The branch returns whatever bindStatement returns.
                LinkPreviewCacheTableQueries.bindStatement(
                    first as String?,
                    second as String?,
                    third as String?,
                    fourth as String?,
                    fifth as String?,
                    sixth as String?,
                    seventh as String?,
                    statement,
                )
            }

            1 -> {
                val scope = p0 as AnimatedContentTransitionScope<Any?>
                // Only transitions that start from an entry in the tracked list get the custom
                // transform. All others fall through to no enter or exit animation.
                if (((sixth as State<*>).value as List<*>).contains(scope.initialState)) {
                    val key = (scope.initialState as StackEntry).id
                    val first =
                        (first as FloatStateMap)
                    // The initial entry's z-index is read from the map. An entry seen for the
                    // first time is stored at 0f, so later lookups find it.
                    val targetOffset = first.findKeyIndex(key)
                        .let { index ->
                            if( index >= 0 ) {
                                first.values[index]
                            } else {
                                0f.also { defValue ->
                                    first.set(key, defValue)
                                }
                            }
                        }
                        .let { z ->
                            if ((scope.targetState as StackEntry).id != (scope.initialState as StackEntry).id) {
                                ( if ((second as BackStackRemover).isPopping.value || (seventh as MutableState<Boolean>).value)
                                    z - 1f
                                else
                                    z + 1f )

                            } else {
                                z
                            }
                        }
                    // The target's z comes from the initial one. Between different ids it drops by
                    // 1 when popping or when the seventh flag is true, and rises by 1 otherwise;
                    // the same id keeps it. Example: an initial z of 3 gives 4 on a push and 2 on
                    // a pop.
                    first.set((scope.targetState as StackEntry).id, targetOffset)
                    // The enter, exit and size transforms come from calling the third, fourth and
                    // fifth callbacks with the same scope.
                    ContentTransform(
                        targetContentEnter = (third as Function1<Any?,Any?>).invoke(p0) as EnterTransition,
                        initialContentExit = (fourth as Function1<Any?,Any?>).invoke(p0) as ExitTransition,
                        targetContentZIndex = targetOffset,
                        sizeTransform = (fifth as Function1<Any?,Any?>).invoke(p0) as SizeTransform?,
                    )
                } else {
                    EnterTransition.None togetherWith ExitTransition.None
                }
            }

            else -> {
                val lazyscope = p0 as LazyListScope

                // The search item is always the first list entry, and the seventh callback handles
                // its click.
                lazyscope.item(
                    key = null,
                    content = {
                        ForwardSearchItem(
                            onClick = (seventh as Function0<Unit>)
                        )
                    }
                )
                // Three sections follow in a fixed order: an untitled one without a key, then
                // recent chats, then other contacts. All three share the third slot's list, the
                // callback and the query.
                ForwardMessageViews.addContactSections(
                    lazyscope = lazyscope as androidx.compose.foundation.lazy.LazyListScope,
                    sectionKey = null,
                    titleResource = null,
                    selectedContactsNumbers = (second as List<*>),
                    filteredContacts = (third as List<*>),
                    onForward = (fourth as Function1<Any?,Unit>),
                    searchQuery = (first as String),
                )

                ForwardMessageViews.addContactSections(
                    lazyscope = lazyscope,
                    sectionKey = "header_recent_chats",
                    titleResource = (StringKeys.headerRecentChats.value as StringResource),
                    selectedContactsNumbers = (fifth as List<*>),
                    filteredContacts = (third as List<*>),
                    onForward = (fourth as Function1<Any?,Unit>),
                    searchQuery = (first as String),
                )

                ForwardMessageViews.addContactSections(
                    lazyscope = lazyscope,
                    sectionKey = "header_other_contacts",
                    titleResource = (StringKeys.headerOtherContacts.value as StringResource),
                    selectedContactsNumbers = (sixth as List<*>),
                    filteredContacts = (third as List<*>),
                    onForward = (fourth as Function1<Any?,Unit>),
                    searchQuery = (first as String),
                )
                // This branch only adds items to the scope, so it yields Unit.
                Unit
            }
        }
    }
}
