/*
 * A GroupInfoEvent that carries a single text value.
 */
package view.group.info

data class OnFieldEditorDraftChanged(val text: String) : GroupInfoEvent
