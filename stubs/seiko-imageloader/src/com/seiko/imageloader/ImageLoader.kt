// Stand-in for the seiko image loader's ImageLoader (com.seiko.imageloader; not served by any
// registry): the loader that AutoSizeImage loads through. It hands the work to the app's coil3
// image loader (SingletonImageLoader), so caches and fetchers are coil's.
package com.seiko.imageloader

import android.content.Context
import coil3.SingletonImageLoader

class ImageLoader(context: Context) {
    internal val coil: coil3.ImageLoader = SingletonImageLoader.get(context)
}
