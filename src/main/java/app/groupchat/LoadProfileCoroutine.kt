/*
 * Fetches the profile and, only on success with a non-blank display name or username, writes that
 * name into state through SetFieldLambda.
 */
package app.groupchat

import app.socket.SetFieldLambda
import entity.ResultState
import entity.response.ProfileEntity

private suspend fun GroupChatViewModel.loadProfileCoroutine() {
    val response = userRepository.getProfile()
    if (response is ResultState.Success) {
        val username = (response.data as ProfileEntity.Profile?)?.getDisplayNameOrUsername().orEmpty()
        if (username.isNotBlank()) {
            val nameUpdate = SetFieldLambda(username, 11)
            updateState(nameUpdate)
        }
    }

}
