/*
 * Builds a ViewModel by finding the initializer whose class equals the requested class, then
 * calling its factory with the creation extras. The result is cast unchecked to the requested
 * type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializerFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val clazz = modelClass.kotlin
        // The first initializer registered for the class wins
        val viewModel: ViewModel? = initializers
            .firstOrNull { it.viewModelClass == clazz }
            ?.factory
            ?.invoke(extras)
        // With no matching initializer this throws IllegalArgumentException naming the class
        // rather than returning null.
        return requireNotNull(viewModel) { "No initializer set for given class ${clazz.simpleName}" }
                as T
    }
}
