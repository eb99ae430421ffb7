/*
 * Gives ChatViewModel2 replySnippetText as a function value from Message to String.
 */
package app.chat

import dataModel.Message
import view.component.replySnippetText

private val ChatViewModel2.replySnippetTextIfAny: (Message) -> String
    get() = ::replySnippetText
