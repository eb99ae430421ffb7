package mapper

import app.image.request.RequestOptions

/** Turns a request's data into another form the image loader can fetch, or null when it does not apply. */
interface Mapper<T : Any, V : Any> {
    fun map(data: T, options: RequestOptions): V?
}
