package app.chat.resources

import org.jetbrains.compose.resources.StringResource

/** The message input's strings, each taken once from the chat tables. */
object ChatStrings {
    val editingMessage: StringResource by lazy { StringResourceSupplier6(18)() as StringResource }
    val typeMessage: StringResource by lazy { StringResourceSupplier4(12)() as StringResource }
}
