/*
 * A LoginEvent carrying email text, compared by value as a data class.
 */
package view

data class OnEmailChanged(val email: String) : LoginEvent
