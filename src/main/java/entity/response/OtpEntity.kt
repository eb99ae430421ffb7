/*
 * Carries an Otp response's remaining seconds and an optional message that defaults to null.
 */
package entity.response

sealed class OtpEntity {
    data class Otp(
        val remainTimeInSecond : Int?,
        val message : String? = null
    ) : OtpEntity()
}
