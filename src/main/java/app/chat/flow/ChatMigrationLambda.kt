/*
 * Bundles several small functions behind one (Any?) -> Any? type, with the function chosen by the
 * constructor's caseIndex. Indices 0 to 24 advance a SqlCursor and return that call's result,
 * indices 25 to 28 return modified copies of a ChatState, and any other index returns a Message's
 * content. The argument is cast to the type its index expects, so passing the wrong type throws
 * ClassCastException.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlCursor
import app.chat.ChatState
import dataModel.Message

// Shared function object: cursor step mappers, state copies and message content extraction.
class ChatMigrationLambda(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? {
        when (caseIndex) {
            // Each of these identical branches moves the cursor one row and returns that result
            // unchanged, like the { cursor -> cursor.next() } mappers in the migrations.
            0 -> {
                return (o1 as SqlCursor).next()
            }

            1 -> {
                return (o1 as SqlCursor).next()
            }

            2 -> {
                return (o1 as SqlCursor).next()
            }

            3 -> {
                return (o1 as SqlCursor).next()
            }

            4 -> {
                return (o1 as SqlCursor).next()
            }

            5 -> {
                return (o1 as SqlCursor).next()
            }

            6 -> {
                return (o1 as SqlCursor).next()
            }

            7 -> {
                return (o1 as SqlCursor).next()
            }

            8 -> {
                return (o1 as SqlCursor).next()
            }

            9 -> {
                return (o1 as SqlCursor).next()
            }

            10 -> {
                return (o1 as SqlCursor).next()
            }

            11 -> {
                return (o1 as SqlCursor).next()
            }

            12 -> {
                return (o1 as SqlCursor).next()
            }

            13 -> {
                return (o1 as SqlCursor).next()
            }

            14 -> {
                return (o1 as SqlCursor).next()
            }

            15 -> {
                return (o1 as SqlCursor).next()
            }

            16 -> {
                return (o1 as SqlCursor).next()
            }

            17 -> {
                return (o1 as SqlCursor).next()
            }

            18 -> {
                return (o1 as SqlCursor).next()
            }

            19 -> {
                return (o1 as SqlCursor).next()
            }

            20 -> {
                return (o1 as SqlCursor).next()
            }

            21 -> {
                return (o1 as SqlCursor).next()
            }

            22 -> {
                return (o1 as SqlCursor).next()
            }

            23 -> {
                return (o1 as SqlCursor).next()
            }

            24 -> {
                return (o1 as SqlCursor).next()
            }

            25 -> {
                // Clears the error title and message together, and every other field is copied
                // unchanged.
                return (o1 as ChatState).copy(
                    errorMessage = null,
                    errorTitle = null
                )
            }

            26 -> {
                // Drops the search results and clears the searching flag in a single copy.
                return (o1 as ChatState).copy(
                    searchResults = emptyList(),
                    isSearching = false
                )
            }

            27 -> {
                // Leaves selection mode with an empty selection and shows both the toolbar and the
                // bottom bar. Case 28 does the same but leaves bar visibility as it was.
                return (o1 as ChatState).copy(
                    selectedChatIds = emptySet(),
                    isSelectionMode = false,
                    isToolbarVisible = true,
                    isBottomBarVisible = true
                )
            }

            28 -> {
                return (o1 as ChatState).copy(
                    selectedChatIds = emptySet(),
                    isSelectionMode = false
                )
            }

            else -> {
                // Reached for index 29 and above or any negative index. A Message with null
                // content yields "", so callers always get a String.
                return (o1 as Message).content ?: ""
            }
        }
    }
}
