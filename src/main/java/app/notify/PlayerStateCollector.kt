/*
 * Sends every state the binder's player emits to a ChatListCollector made for that binder.
 */
package app.notify

import app.chats.ChatListCollector

private suspend fun collectPlayerState(binder: PlayerScreenAwakeBinder) {
    binder.player.state.collect(ChatListCollector(binder, 4))
}
