/*
 * Step whose channel is simply its next node, so getChannel throws until setNext has run.
 */
package app.state

abstract class ChannelStep(name:String): Step(name){

    final override fun setNext(next: Node) {
        super.setNext(next)
        channel=next
    }

    final override fun getChannel(): Node = channel

    private lateinit var channel: Node
}
