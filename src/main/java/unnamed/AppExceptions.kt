package unnamed

import retrofit2.HttpException
import retrofit2.Response

/** An API call answered with an HTTP error; code is its status, the body is read with ContextUtils.getErrorBody. */
open class ApiException(response: Response<*>) : HttpException(response) {
    val code: Int
        get() = code()
}

/** The session is no longer signed in (HTTP 401). */
class UnauthorizedException(response: Response<*>) : ApiException(response)

/** A request was made with no network connection; the screens test for it under all three names. */
open class NetworkUnavailableException : RuntimeException("No network connection")

open class NoInternetException : NetworkUnavailableException()

class NoConnectivityException : NoInternetException()

/** The opened event no longer exists on the server. */
class EventDeletedException : RuntimeException("The event no longer exists")

/** A picked file is larger than an upload allows. */
class FileSizeExceededException : RuntimeException("File size exceeded")
