/*
 * Receives broadcasts in one of two modes set by the constructor. The no-argument form reads SMS
 * Retriever results and passes a digit code to a DispatchFunction held in callback. The Segment
 * form forwards every broadcast to that Segment. In mode 0, callback must be assigned before a
 * broadcast arrives, since with no callback nothing is delivered.
 */
package app.core

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dispatch.DispatchFunction
import app.qrcode3.Segment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsCodeReceiver : BroadcastReceiver {
    constructor() {
        mode = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Mode 1 ignores the intent and its action altogether.
        if (mode != 0) {
            (callback as Segment).onBroadcastReceived()
            return
        }
        if (SMS_RETRIEVED_ACTION == intent.action) {
            // Without extras the broadcast is dropped; a status that is missing, of another type,
            // or not SUCCESS is also dropped silently.
            val extras = intent.extras
            val smsRetrieverStatus: Status?
            if (extras != null)
                smsRetrieverStatus =
                    extras[SmsRetriever.EXTRA_STATUS] as? Status
            else
                return
            smsRetrieverStatus?.let { status ->
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    val messageSender: String
                    extras.let {
                        // toString turns a missing message into the text "null", which matches
                        // none of the patterns below.
                        messageSender = it[SmsRetriever.EXTRA_SMS_MESSAGE].toString()
                    }
                    val codeFunction = callback as DispatchFunction?
                    codeFunction?.let {
                        var code = ""
                        try {
                            // Patterns are tried in order, and the first hit wins: a "Code: "
                            // prefix with six digits, then with four, then bare runs of eight down
                            // to four digits. For "Your code is 4821 or 123456", nothing matches
                            // until the six-digit pattern gives "123456". A nine-digit run yields
                            // its first eight digits.
                            code =
                                "Code: \\d\\d\\d\\d\\d\\d".toRegex().find(messageSender)
                                    ?.value?.replace("Code: ", "") ?:

                                "Code: \\d\\d\\d\\d".toRegex().find(messageSender)
                                    ?.value?.replace("Code: ", "") ?:

                                "\\d\\d\\d\\d\\d\\d\\d\\d".toRegex().find(messageSender)
                                    ?.value ?:

                                "\\d\\d\\d\\d\\d\\d\\d".toRegex().find(messageSender)
                                    ?.value ?:


                                    "\\d\\d\\d\\d\\d\\d".toRegex().find(messageSender)
                                        ?.value ?:

                                        "\\d\\d\\d\\d\\d".toRegex().find(messageSender)
                                            ?.value ?:

                                            "\\d\\d\\d\\d".toRegex().find(messageSender)
                                                ?.value ?: ""

                        } catch (e: Exception) {
                            val message = e.message.toString()
                            val logger = Logger
                            if (logger.config.minSeverity <= Severity.Error) {
                                logger.processLog(Severity.Error, logger.tag, null, message)
                            }
                        }
                        // The callback runs even when nothing matched or parsing threw, and then
                        // receives an empty string.
                        it(

                            code
                        )
                    }
                }
            }
        }
    }

    var callback: Any? = null
    /**
     * Fixed by the constructor: 0 for SMS handling, 1 for forwarding to a Segment.
     */
    val mode: Int

    companion object {
        private const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    }

    constructor(callback: Segment) {
        mode = 1
        this.callback = callback
    }
}
