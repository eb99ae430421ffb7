/*
 * Subscribes the device to a Firebase Messaging topic, "all" by default, and logs at info level
 * whether the asynchronous subscription succeeded once its Task completes.
 */
package service

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import app.logging.Log2
import app.config.LogLevel2

object FirebaseUtils {

    fun registerTopic(topic:String="all"){
        Firebase.messaging.subscribeToTopic(topic)
            .addOnCompleteListener { task -> logTopicResult(task) }
    }

    private fun logTopicResult(task: Task<Void?>) {
        val message = "topic registration status: ${task.isSuccessful}"
        val level = LogLevel2.Info
        if (Log2.config.minLevel <= level) {
            Log2.log(level, message)
        }
    }

}
