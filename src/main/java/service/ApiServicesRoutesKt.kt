/*
 * Fills route templates by plain text substitution.
 */
@file:JvmName("ApiServicesRoutesKt")

package service

import app.core.unit.KeyValuePair

// Replaces each "{key}" placeholder in the route with its value
fun urlBuilder(serviceRoute: String, vararg args: KeyValuePair<String, String>) : String {
    var currentUrl = serviceRoute
    args.forEach {
        // replace swaps every occurrence, and a key that matches nothing leaves the path
        // unchanged.
        currentUrl = currentUrl.replace("{${it.key}}", it.value)
    }

    return currentUrl
}
