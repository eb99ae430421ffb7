/*
 * Holds an account type and an optional account name.
 */
package app.contacts2

data class PhoneAccount(val name: String?, val type: String)
