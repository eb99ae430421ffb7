/*
 * The share receiver's lazy lookup (its `by lazy` initializer; index 2 is the share handler, as
 * MainActivity's lookups number it). Shared text and streams are committed through
 * ShareIntentHandler (ShimmerDrawLambda kind 3, AppUtils.copySharedUris), so that is the handler.
 */
package providers

import app.files.ShareIntentHandler
import com.sky.app.ShareReceiverActivity

class ShareReceiverLazy(val activity: ShareReceiverActivity, val index: Int) : () -> Any {
    override fun invoke(): Any = ShareIntentHandler
}
