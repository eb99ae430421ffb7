/*
 * Opens one message through the view model's open-file use case. OpenFileCoroutine runs it on
 * Dispatchers.IO and casts the result to Boolean.
 */
package sharedmedia

import dataModel.Message
import session.AccessTokenFlow

public class ResolveMessageFileCoroutine(
    private val viewModel: DragStateSetter,
    private val message: Message
) {
    public suspend fun run(): Any? {
        val token = AccessTokenFlow.current.value
        return viewModel.openFileUseCase.openFile(message)
    }
}
