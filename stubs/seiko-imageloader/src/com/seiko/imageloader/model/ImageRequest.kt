// Stand-in for the seiko image loader's ImageRequest (com.seiko.imageloader; not served by any
// registry): what AutoSizeImage loads, an address (http(s), file:// or content://) and the headers
// sent with it. The app's request class (app.model.RequestConfig) implements it.
package com.seiko.imageloader.model

interface ImageRequest {
    val url: String
    val headers: Map<String, String>
}
