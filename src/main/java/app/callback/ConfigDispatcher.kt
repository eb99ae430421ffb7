/*
 * Maps an integer kind, fixed at construction, to one single-argument action so one callback class
 * serves many call sites. invoke casts its argument to the type its branch expects and returns
 * that branch's result, so callers must pair each kind with the matching argument type or get a
 * ClassCastException. Kinds 7 and up forward the cast argument to static helpers of the HTTP
 * client, engine and plugin classes.
 */
package app.callback

import app.core.unit.KeyValuePair
import app.common2.MultiTypeHolder
import matching.Match
import matching.MatchImpl
import xml.DomElement

import io.ktor.client.HttpClient;
import io.ktor.client.engine.android.AndroidEngineConfig;
import io.ktor.client.engine.okhttp.OkHttpConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.BodyProgressKt;
import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.defaultTransformers;
import io.ktor.client.plugins.HttpCallValidatorKt;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.HttpPlainTextKt;
import io.ktor.client.plugins.HttpRedirectKt;
import io.ktor.client.plugins.HttpRequestLifecycleKt;
import io.ktor.client.plugins.HttpRequestRetryKt;
import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.client.plugins.UserAgentConfig;
import io.ktor.client.plugins.UserAgentKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.http.URLBuilder;

import java.io.File;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import kotlinx.serialization.json.JsonBuilder;

import okhttp3.OkHttpClient;

import org.w3c.dom.Node;

@Suppress("KotlinFunctionalInterfaceWorkaround")
class ConfigDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(pipeVars: Any?): Any? {
        return when (kind) {
            // Kind 0, used by the effect handler, returns a copy with only the theme sheet flag
            // cleared and leaves the input state unchanged.
            0 -> (pipeVars as PersonalizeState).copy(showThemeBottomSheet = false)
            // True only when the element, which must also be a MultiTypeHolder wrapping a DOM
            // Node, is named exactly "item".
            1 -> (pipeVars as DomElement).let {
                ((it as MultiTypeHolder).value as Node).nodeName == "item"
            }
            // Sets both flags on the builder in place; the block ends in an assignment, so this
            // branch returns Unit rather than the builder.
            2 -> (pipeVars as JsonBuilder).run {
                ignoreUnknownKeys = true
                isLenient = true
            }
            // Pairs the file with its last-modified time in epoch milliseconds; java.io.File
            // reports 0 when the file is missing or unreadable.
            3 -> (pipeVars as File).let { KeyValuePair(it, it.lastModified()) }
            // Ignores its argument and returns Unit.
            4 -> Unit
            // Both match branches need the Match to be a MatchImpl, not just any Match.
            5 -> ((pipeVars as Match) as MatchImpl).value()
            6 -> ((pipeVars as Match) as MatchImpl).range()
            7 -> (pipeVars as HttpClient).defaultTransformers()
            // 8, 9 and 18 are ktor's empty default blocks (install {}, engineConfig {}, url {}).
            8 -> Unit
            9 -> Unit
            // 10 to 12: ktor HttpClient()'s and HttpClientEngineFactory.create()'s empty default config blocks.
            10 -> Unit
            11 -> Unit
            12 -> Unit
            // 13, 14 and 16 are ktor engines' empty defaults (sslManager, requestConfig, clientCache
            // eviction); 15 is OkHttpConfig's default config block.
            13 -> Unit
            14 -> Unit
            15 -> {
                (pipeVars as OkHttpClient.Builder).followRedirects(false).followSslRedirects(false).retryOnConnectionFailure(true)
                Unit
            }
            16 -> Unit
            17 -> BodyProgressKt.a(pipeVars as ClientPluginBuilder<*>)
            18 -> Unit
            19 -> DoubleReceivePluginKt.a(pipeVars as ClientPluginBuilder<*>)
            20 -> HttpCallValidatorKt.a(pipeVars as ClientPluginBuilder<*>)
            21 -> HttpClientPlugin.DefaultImpls.a(pipeVars)
            22 -> HttpPlainTextKt.a(pipeVars as ClientPluginBuilder<*>)
            23 -> HttpRedirectKt.a(pipeVars as ClientPluginBuilder<*>)
            24 -> HttpRequestLifecycleKt.c(pipeVars as ClientPluginBuilder<*>)
            25 -> HttpRequestRetryKt.a(pipeVars as ClientPluginBuilder<*>)
            26 -> HttpTimeoutKt.a(pipeVars as ClientPluginBuilder<*>)
            27 -> UserAgentKt.a(pipeVars as UserAgentConfig)
            // Any other kind, including negatives, falls to the else branch below.
            28 -> UserAgentKt.c(pipeVars as ClientPluginBuilder<*>)
            else -> UserAgentKt.b(pipeVars as UserAgentConfig)
        }
    }
}
