/*
 * Action reporting a newly chosen language, held as a string.
 */
package view.personalize

data class OnLanguageChanged(val language: String) : ActionKind
