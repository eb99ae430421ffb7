/*
 * A LoginEvent carrying mobile number text, compared by value as a data class.
 */
package view

data class OnMobileNumberChanged(val mobileNumber: String) : LoginEvent
