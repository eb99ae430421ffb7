/*
 * Reads the first value from the repository's mobile-number flow and passes it to handleAction. An
 * empty flow or a null number sends nothing.
 */
package view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class MobileNumberLoadCoroutine(private val owner: HomeViewModel) :
  suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(p1: CoroutineScope) {
    val mobileNumber: String? = this.owner.userRepository.getMobileNumber().firstOrNull()
    if (mobileNumber != null) {
      this.owner.handleAction(ChatActionSelected(mobileNumber, 4))
    }
  }
}
