/*
 * One receiver class serves three roles chosen by type. Type 0 handles screen-off and user-present
 * broadcasts for call video. Type 1 pulls a verification code out of an SMS Retriever broadcast
 * and hands it to a callback. Any other value calls onReceived on a BroadcastHandler. The app
 * value must be the type each role casts it to: an AndroidApp, a (String) -> Unit callback or a
 * BroadcastHandler. With the default values the receiver takes the SMS role with no callback, so
 * broadcasts are received but nothing is done with them.
 */
package app.activity.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.files.ClockUtil
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.sky.app.AndroidApp
import events.BroadcastHandler
import org.koin.android.ext.android.get
import repository.CallRepository

class AppBroadcastReceiver(

    private var app : Any? = null,
    private val type : Int = 1

) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when(type){

            0 ->{

                when (intent?.action) {
                    Intent.ACTION_SCREEN_OFF -> {
                        // Screen-off resets ClockUtil.timestamp to 0 before pausing local call
                        // video; a failure to pause is only logged as a warning.
                        ClockUtil.timestamp = 0L
                        val appInstance = app as AndroidApp
                        try {
                            appInstance.get<CallRepository>().pauseLocalVideoForLifecycle()
                        } catch (e: Exception) {
                            Log.w("AndroidApp", "Call video pause on screen-off failed: ${e.message}")
                        }
                    }

                    Intent.ACTION_USER_PRESENT -> {
                        // User-present resumes video through the same helper that the lifecycle
                        // observer calls on start and resume.
                        AndroidApp.resumeCallVideo(app as AndroidApp)
                    }
                }

            }
            1 -> {
                // The code stays empty unless a pattern matches, and the callback below receives
                // it either way.
                var code = ""

                if (intent != null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras
                    // A missing or non-Status extra skips the broadcast, and only SUCCESS is
                    // handled; other status codes, such as a timeout, invoke nothing.
                    val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
                    if (status != null)
                        when (status.statusCode) {
                            CommonStatusCodes.SUCCESS -> {
                                // A missing message extra becomes the text null through toString,
                                // which no pattern matches, so the callback gets an empty code.
                                val msg = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE).toString()
                                @Suppress("UNCHECKED_CAST")
                                (app as ((String) -> Unit)?)?.let {
                                    try {
                                        // Patterns are tried from most to least specific: the
                                        // Code: prefix with six digits, then with four, then bare
                                        // digit runs of eight down to four, and the first match
                                        // wins. Longer forms must come first because the
                                        // four-digit Code: pattern also matches the start of a
                                        // six-digit code: for Code: 123456 this order yields
                                        // 123456, while the reverse order would yield 1234.
                                        var find =
                                            Regex("Code: \\d\\d\\d\\d\\d\\d").find(msg)

                                        if (find != null) {
                                            code = find.value.replace(
                                                "Code: ",
                                                ""
                                            )
                                        }
                                        else {

                                            find = Regex("Code: \\d\\d\\d\\d")
                                                .find(msg)

                                            if (find != null) {
                                                code =
                                                    find.value.replace("Code: ", "")
                                            } else {

                                                // Bare runs have no boundaries, so each pattern
                                                // takes the first stretch of that many digits
                                                // anywhere in the text: in Ref 123456789 the
                                                // eight-digit search returns 12345678.
                                                find =
                                                    Regex("\\d\\d\\d\\d\\d\\d\\d\\d")
                                                        .find(msg)

                                                if (find != null) {
                                                    code = find.value
                                                } else {
                                                    find =
                                                        Regex("\\d\\d\\d\\d\\d\\d\\d")
                                                            .find(msg)

                                                    if (find != null) {
                                                        code = find.value
                                                    } else {
                                                        // In Order 99 pin 123456 the eight- and seven-digit
                                                        // searches fail, and this six-digit search returns
                                                        // 123456.
                                                        find =
                                                            Regex("\\d\\d\\d\\d\\d\\d")
                                                                .find(msg)

                                                        if (find != null) {
                                                            code = find.value
                                                        } else {
                                                            find =
                                                                Regex("\\d\\d\\d\\d\\d")
                                                                    .find(msg)

                                                            if (find != null) {

                                                                code = find.value
                                                            } else {
                                                                find =
                                                                    Regex("\\d\\d\\d\\d")
                                                                        .find(msg)

                                                                if (find != null)
                                                                    code =
                                                                        find.value

                                                            }


                                                        }


                                                    }


                                                }

                                            }

                                        }


                                    }
                                    catch (e: Exception) {
                                        // An exception is logged at Error only when the default
                                        // logger's minimum level allows it; code keeps whatever it
                                        // already held, and the callback still runs.
                                        val message = e.message.toString()
                                        val logger = LogRegistry.DEFAULT
                                        if ((logger.config as LogSettings).minLevel <= LogLevel2.Error) {
                                            logger.log(
                                                LogLevel2.Error,
                                                message
                                            )
                                        }
                                    }
                                    // This call sits outside the try, so every SUCCESS status with
                                    // a callback present reaches it exactly once, possibly with an
                                    // empty code.
                                    it.invoke(code)
                                }
                            }
                        }
                }
            }

            else -> {
                (app as BroadcastHandler).onReceived()

            }


        }

    }
}
