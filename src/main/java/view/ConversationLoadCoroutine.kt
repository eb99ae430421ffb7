/*
 * Suspend block that makes the owner's use case resend every unsent message when it runs.
 */
package view

import kotlinx.coroutines.CoroutineScope

internal class ConversationLoadCoroutine(private val owner: HomePageViewModel) :
  suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(p1: CoroutineScope) {
    owner.resendUnsentMessagesUseCase.resendAll()
  }
}
