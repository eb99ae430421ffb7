package app.lifecycle

import app.util.DelegatingAdapter

/** Stop and attach hooks; app.crypto.FieldArithmetic implements it with no-ops. */
interface LifecycleHooks {
    fun onStop()

    fun onAttach(a: DelegatingAdapter)
}
