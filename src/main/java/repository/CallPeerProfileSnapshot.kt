/*
 * The auth token and peer user id the in-call screen loads the peer's profile with; both null
 * until CallRepositoryImpl.updateCallPeerProfileSnapshot is called.
 */
package repository

data class CallPeerProfileSnapshot(
    val authToken: String?,
    val peerUserId: String?,
)
