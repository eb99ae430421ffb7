/*
 * Suspends until a value arrives on the owner's wakeChannel, then discards it.
 */
package app.socket

class ChannelReceiveCoroutine(
    private val owner: BackgroundImage,
){
     suspend fun run(){
            owner.wakeChannel.receive()
        }
    }
