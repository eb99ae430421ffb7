/*
 * Adapts a four-argument callback into a single onResult call: mode 0 reports only the message,
 * and any other mode packs the four arguments with it.
 */
package view.component.messageViews

import app.chat.ImageSelectionResult
import dataModel.Message

class ImageSelectionCallback(private val onResult: (Any?) -> Unit, private val message: Message, private val t:Int) :
    (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        when(t){
            0->{
                onResult(message)
            }
            else->{
                // Arguments are cast in order to a path, optional text and two flags; only p2 may
                // be null.
                val imagePath = p1 as String
                val text = p2 as String?
                val hasFunnyShareMessage = p3 as Boolean
                val isFunnyShareMessage = p4 as Boolean

                onResult(ImageSelectionResult(message, imagePath, text, hasFunnyShareMessage, isFunnyShareMessage))
            }
        }
        return Unit
    }
}
