/*
 * Collects the stored mobile number flow, passing every value to ProfileStringEmitter with tag 1.
 */
package app.dispatch

class MobileNumberFlowCollector(private val c: ProfilePictureViewModel) {
    suspend fun invoke() {
        val flow = c.userRepository.getMobileNumber()
        flow.collect(ProfileStringEmitter(c, 1))
    }
}
