/*
 * A story event that carries the id of the clicked story.
 */
package view

data class OnClickStory(
    val id: String,
) : StoryEvent
