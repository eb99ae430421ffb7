/*
 * The call state a chat page starts with when calls are supported: no call running.
 */
package app.files

data object CallIdle
