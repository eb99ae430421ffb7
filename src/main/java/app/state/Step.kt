/*
 * Base pipeline step with a channel built from its name and a next node; getNext throws until
 * setNext has run.
 */
package app.state

import app.media.Channel

abstract class Step(val name: String) {

    val stepChannel = Channel(name)
    private lateinit var next: Node

    fun getNext(): Node = next
    abstract fun getChannel(): Node

    open fun setNext(next: Node) {
        this.next = next
    }

    open fun reset() {}

    abstract fun process(state: OkState): StepResult

}
