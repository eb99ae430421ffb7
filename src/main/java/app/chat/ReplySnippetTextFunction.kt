/*
 * Gives ChatPageViewModel replySnippetText as a function value from Message to String.
 */
package app.chat

import dataModel.Message
import view.component.replySnippetText

private val ChatPageViewModel.replySnippetTextIfAny: (Message) -> String
    get() = ::replySnippetText
