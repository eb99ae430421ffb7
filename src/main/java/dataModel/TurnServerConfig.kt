/*
 * One TURN server entry: its URLs share a single username and credential.
 */
package dataModel

data class TurnServerConfig(
    val urls: List<String>,
    val username: String,
    val credential: String
)
