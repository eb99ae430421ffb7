/*
 * A chat action that asks for nothing.
 */
package app.chat

data object NoOpUiAction : UiAction
