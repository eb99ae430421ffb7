/*
 * Collects the stored email flow, passing every value to ProfileStringEmitter with tag 0.
 */
package app.dispatch

class EmailFlowCollector(private val c: ProfilePictureViewModel) {
    suspend fun invoke() {
        val flow = c.userRepository.getEmail()
        flow.collect(ProfileStringEmitter(c, 0))
    }
}
