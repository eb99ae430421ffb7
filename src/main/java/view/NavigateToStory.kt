/*
 * A UI event that carries one string id; data class equality compares that id.
 */
package view

import app.base.UiEvent

data class NavigateToStory(val id: String) : UiEvent
