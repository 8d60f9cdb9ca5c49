// Stand-in for io.coil-kt.coil3:coil-network-okhttp, whose Android variant no registry here serves (its JVM
// variant expects coil-core-jvm's PlatformContext and fails on Android's). Only the member the app calls:
// OkHttpNetworkFetcherFactory(callFactory), a coil-network-core NetworkFetcher.Factory whose requests run as
// calls of the given OkHttp Call.Factory (so the client's proxy, headers and interceptors apply).
@file:JvmName("OkHttpNetworkFetcher")

package coil3.network.okhttp

import coil3.network.NetworkClient
import coil3.network.NetworkFetcher
import coil3.network.NetworkHeaders
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import coil3.network.NetworkResponseBody
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun OkHttpNetworkFetcherFactory(callFactory: Call.Factory): NetworkFetcher.Factory =
    NetworkFetcher.Factory(networkClient = { OkHttpNetworkClient(callFactory) })

private class OkHttpNetworkClient(private val callFactory: Call.Factory) : NetworkClient {
    override suspend fun <T> executeRequest(request: NetworkRequest, block: suspend (NetworkResponse) -> T): T {
        val body = request.body?.let { Buffer().also { sink -> it.writeTo(sink) }.readByteString().toRequestBody() }
        val okRequest = Request.Builder().url(request.url).method(request.method, body).apply {
            request.headers.asMap().forEach { (name, values) -> values.forEach { addHeader(name, it) } }
        }.build()
        return callFactory.newCall(okRequest).await().use { response ->
            val headers = NetworkHeaders.Builder().apply {
                response.headers.forEach { (name, value) -> add(name, value) }
            }.build()
            block(
                NetworkResponse(
                    code = response.code,
                    requestMillis = response.sentRequestAtMillis,
                    responseMillis = response.receivedResponseAtMillis,
                    headers = headers,
                    body = NetworkResponseBody(response.body!!.source()),
                    delegate = response,
                )
            )
        }
    }
}

private suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) =
            continuation.resume(response) { _: Throwable -> response.close() }
        override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
    })
}
