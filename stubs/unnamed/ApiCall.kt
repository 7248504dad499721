// Stand-in for the conference SDK's ApiCall: once built, sends one JSON request with OkHttp in the caller's scope and hands a successful answer to onSuccess.
package unnamed

import android.util.Log
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

enum class HttpMethod { POST }

class ApiResult(val code: Int, val body: String)

class ApiCall(url: String, headers: Array<String>, method: HttpMethod, body: Any, connection: ConnectionInfo, logTag: String,
    scope: () -> ScopeRef, onSuccess: (ApiResult) -> Unit) {

    /** The Java form of a Kotlin default-argument call; the positions that the mask leaves to their defaults carry nothing here. */
    constructor(url: String, headers: Array<String>, method: HttpMethod, body: Any, fourth: Boolean, connection: ConnectionInfo, sixth: Any?,
        seventh: Boolean, eighth: Boolean, logTag: String, scope: () -> ScopeRef, eleventh: Any?, twelfth: Any?, onSuccess: (ApiResult) -> Unit,
        defaultsMask: Int) : this(url, headers, method, body, connection, logTag, scope, onSuccess)

    init {
        val request = Request.Builder().url(UrlFormatter.format(connection.baseUrl, url)).headers(Headers.of(*headers))
            .method(method.name, RequestBody.create(JSON, Gson().toJson(body))).build()
        scope().executor.execute {
            try {
                client.newCall(request).execute().use {
                    val result = ApiResult(it.code(), it.body()?.string().orEmpty())
                    if (it.isSuccessful) onSuccess(result) else Log.w(logTag, "${result.code} ${result.body}")
                }
            } catch (failure: IOException) {
                Log.w(logTag, failure)
            }
        }
    }

    private companion object {
        val JSON: MediaType = MediaType.get("application/json; charset=utf-8")
        val client by lazy { OkHttpClient() }
    }
}
