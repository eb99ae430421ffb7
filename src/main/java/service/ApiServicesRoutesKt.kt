/*
 * Fills route templates by plain text substitution.
 */
@file:JvmName("ApiServicesRoutesKt")

package service

// Replaces each "{key}" placeholder in the route with its value
fun urlBuilder(serviceRoute: String, vararg args: Pair<String, String>) : String {
    var currentUrl = serviceRoute
    args.forEach {
        // replace swaps every occurrence, and a key that matches nothing leaves the path
        // unchanged.
        currentUrl = currentUrl.replace("{${it.first}}", it.second)
    }

    return currentUrl
}
