/*
 * Chains links pairwise so each link's upstream is the next link's mailbox and each step's next is
 * the following step's channel. With zero or one link nothing is wired, and the last step never
 * gets a next.
 */
package app.state

import app.media.Channel

class Pipeline(name: String, links: List<Link>) {
    val links: List<Link> = links
    val channel = Channel(name)
    init {
        // linked from the end, so each next step already has its channel
        links.zipWithNext().reversed().forEach { (first: Link, next: Link) ->
            first.upstream = next.channel
            val nextChannel = next.step.getChannel()
            first.step.setNext(nextChannel)
        }
    }

}
