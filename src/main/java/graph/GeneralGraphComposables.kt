/*
 * The general graph's screen contents (DispatchFunction kind 16): the web view page and the new
 * contact page, each with its view model from Koin (the pages read their destination's fields).
 */
package graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.model.webview.WebViewPage
import app.contact.NewContactPage

object GeneralGraphComposables {
    val webView: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { WebViewPage() }
    val newContact: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NewContactPage() }
}
