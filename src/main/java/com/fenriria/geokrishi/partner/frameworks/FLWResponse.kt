package com.fenriria.geokrishi.partner.frameworks

/**
 * What every FLWResponse carries. Declared here because FLWResponse itself holds a nested class
 * named `error`, which its own property of that name would clash with.
 */
abstract class FLWResult<T>(val status: FLWResponse.Status, val data: T?, val error: String?)

/**
 * Result of a repository call: status says which of data and error is meaningful. Each kind of
 * result is a nested subclass, built by its constructor and told apart with `is`.
 */
open class FLWResponse<T>(status: Status, data: T?, error: String?) : FLWResult<T>(status, data, error) {

    /**
     * Status alone cannot tell loading from success, because onLoading also carries SUCCESS. Use
     * `is` on the subclass instead.
     */
    enum class Status {
        SUCCESS,
        EXCEPTION,
        TOKEN_EXPIRED,
        ERROR,
        NO_INTERNET_AVAILABLE
    }

    fun data(): T? = data

    fun errorMessage(): String? = error

    /**
     * success extends onSuccess, so `is onSuccess` also matches it, with a null message.
     */
    open class onSuccess<T>(val message: String?, data: T) : FLWResponse<T>(Status.SUCCESS, data, null)

    class success<T>(data: T) : onSuccess<T>(null, data)

    class saveonDB<T>(data: T) : FLWResponse<T>(Status.SUCCESS, data, null)

    /**
     * This carries SUCCESS with null data.
     */
    class onLoading<T> : FLWResponse<T>(Status.SUCCESS, null, null)

    class error<T>(message: String?) : FLWResponse<T>(Status.ERROR, null, message)

    /**
     * error and onFailure both carry Status.ERROR.
     */
    class onFailure<T>(message: String?) : FLWResponse<T>(Status.ERROR, null, message)

    class onException<T>(message: String?) : FLWResponse<T>(Status.EXCEPTION, null, message)

    class tokenExpired<T>(message: String?) : FLWResponse<T>(Status.TOKEN_EXPIRED, null, message)

    class noInternetAvailable<T> :
        FLWResponse<T>(Status.NO_INTERNET_AVAILABLE, null, "No internet connection found")
}

typealias Status = FLWResponse.Status
