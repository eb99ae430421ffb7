/*
 * What the story page sends its view model (ChatsViewModel.sendEvent): a tap on a story row.
 */
package view

sealed interface StoryEvent
