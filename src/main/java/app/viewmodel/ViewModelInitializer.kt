/*
 * Pairs a ViewModel class with the function that builds it from CreationExtras, matched by class
 * during lookup.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: KClass<T>,
    val factory: (extras: CreationExtras) -> T
)
