package app.lifecycle

import com.google.android.gms.tasks.OnCompleteListener

/** Stop and attach hooks; app.crypto.FieldArithmetic implements it with no-ops. */
interface LifecycleHooks {
    fun onStop()

    /** [listener] is the task-callback adapter (app.activity.support.CallbackAdapter), typed by the Play-services listener it implements. */
    fun onAttach(listener: OnCompleteListener<String>)
}
