/*
 * The login screen's action events without data; loginRedirectJob matches them.
 */
package view

/** The Next button: request a one-time code for the entered number. */
data object SendOtp : LoginEvent

/** Log in by linking this device to an existing session instead. */
data object LinkDevice : LoginEvent
