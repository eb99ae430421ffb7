/*
 * Action reporting a newly selected theme, held as a string.
 */
package view.personalize

data class OnThemeChanged(val theme: String) : ActionKind
