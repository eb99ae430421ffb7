/*
 * Contract for building an Intent from typed input and turning a result code and optional returned
 * Intent into typed output; subclasses may override getOptions, which defaults to null.
 */
package result

import android.content.Context
import android.content.Intent
import app.biometric.camera.CameraBiometricHelper

abstract class ResultContract<I, O> {

    open fun getOptions(context: Context, input: I): CameraBiometricHelper? = null

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
