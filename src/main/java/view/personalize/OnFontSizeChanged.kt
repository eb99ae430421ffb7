/*
 * Action reporting a new font size, held as a string.
 */
package view.personalize

data class OnFontSizeChanged(val fontSize: String) : ActionKind
