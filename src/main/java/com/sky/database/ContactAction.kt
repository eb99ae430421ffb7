/*
 * Keeps captured values in untyped fields and, on each invoke, casts them back to the types its
 * constructor took before passing them on. The argument to invoke must match the mode: a prepared
 * statement for binding, or an action key string for the viewer. Any other argument makes the
 * first cast throw ClassCastException.
 */
package com.sky.database

import androidx.compose.foundation.pager.PagerState
import app.cash.sqldelight.db.SqlPreparedStatement
import app.navigation.NavActions
import dataModel.Message
import settings.ChatSettings
import view.component.messageViews.ChatMediaViewerItem
import view.component.messageViews.performMessageAction

/**
 * Callback with two modes: mode 0 binds the values of a contact row to a statement,
 * mode 1 runs a message action for the page shown in a media viewer.
 * Mode 0 keeps its bind values in the same fields that mode 1 uses.
 */
class ContactAction : (Any?) -> Any? {
    /**
     * Chooses the branch in invoke: 0 selects binding, and any other value (here only 1) selects
     * the message action.
     */
    val mode: Int
    /**
     * In mode 0 this is the first bind value; in mode 1 it is the fallback save path.
     */
    val currentImagePath: String?
    val conversationId: String?
    val items: Any?
    val pagerState: Any?
    val message: Any?
    val onLongPressMessage: Any?
    val onContactClick: Any?
    val coroutineScope: Any?
    val navController: Any?

    constructor(
        currentImagePath: String?,
        conversationId: String?,
        items: String?,
        pagerState: String?,
        message: String?,
        onLongPressMessage: String?,
        onContactClick: String?,
        coroutineScope: Long?,
        navController: Long?
    ) {
        mode = 0
        this.currentImagePath = currentImagePath
        this.conversationId = conversationId
        this.items = items
        this.pagerState = pagerState
        this.message = message
        this.onLongPressMessage = onLongPressMessage
        this.onContactClick = onContactClick
        this.coroutineScope = coroutineScope
        this.navController = navController
    }

    constructor(
        items: List<*>?,
        pagerState: PagerState?,
        message: Message?,
        currentImagePath: String?,
        isMe: Boolean,
        onLongPressMessage: ChatSettings?,
        onContactClick: Function1<*, *>?,
        coroutineScope: Function2<*, *, *>?,
        navController: NavActions?,
        conversationId: String?
    ) {
        mode = 1
        this.items = items
        this.pagerState = pagerState
        this.message = message
        this.currentImagePath = currentImagePath
        this.onLongPressMessage = onLongPressMessage
        this.onContactClick = onContactClick
        this.coroutineScope = coroutineScope
        this.navController = navController
        this.conversationId = conversationId
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                // Throws ClassCastException if a mode-0 instance gets anything other than a
                // SqlPreparedStatement.
                val statement = o as SqlPreparedStatement
                // The casts only restore the types the first constructor accepted, so they cannot
                // fail for a mode-0 instance.
                return ContactTableQueries.bindContact(
                    currentImagePath,
                    conversationId,
                    items as String?,
                    pagerState as String?,
                    message as String?,
                    onLongPressMessage as String?,
                    onContactClick as String?,
                    coroutineScope as Long?,
                    navController as Long?,
                    statement
                )
            }
            else -> {
                val actionType = o as String
                // getOrNull turns an out-of-range page into null instead of throwing, e.g. page 3
                // of a 3-item list, so the fallbacks below apply.
                val currentItem =
                    (items as List<*>).getOrNull((pagerState as PagerState).currentPage) as ChatMediaViewerItem?
                val targetMessage = currentItem?.message ?: message as Message? ?: return Unit
                val targetAttachment = currentItem?.attachment
                // Falls back to the viewer's image path when the page has none or only a blank one.
                val targetSavePath =
                    currentItem?.imagePath
                        ?.takeIf { it.isNotBlank() }
                        ?: currentImagePath
                // Casting null to these non-null types throws, so mode-1 instances need non-null
                // values for these four parameters.
                performMessageAction(
                    actionKey = actionType,
                    message = targetMessage,
                    attachment = targetAttachment,
                    currentImagePath = targetSavePath,
                    onLongPressMessage = onLongPressMessage as ChatSettings,
                    onContactClick = onContactClick as (Any?) -> Unit,
                    coroutineScope = coroutineScope as Function2<*, *, *>,
                    navController = navController as NavActions,
                    conversationId = conversationId
                )
                return Unit
            }
        }
    }
}
