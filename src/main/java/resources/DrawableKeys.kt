/*
 * The shared media page's icons, by their entries: the play mark over video tiles
 * (drawable:ic_play) and the link row's icon (drawable:web_page_link, ChatResourceSupplier kind 3).
 */
package resources

import app.chat.resources.ChatResourceSupplier
import org.jetbrains.compose.resources.DrawableResource

object DrawableKeys {
    val videoPlayIcon: DrawableResource get() = Res.drawable.ic_play
    val linkIcon: DrawableResource by lazy { ChatResourceSupplier(3)() as DrawableResource }
}
