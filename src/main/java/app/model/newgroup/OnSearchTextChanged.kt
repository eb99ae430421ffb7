/*
 * Action carrying new search text, which EffectHandler copies into searchText.
 */
package app.model.newgroup

data class OnSearchTextChanged(val text: String) : GroupSettingsAction
