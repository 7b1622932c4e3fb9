package com.fenriria.geokrishi.partner.retrofit_two

/**
 * Callbacks for the states of an API call
 */
interface RetroCallback<T> {
    //for any error response from server.(eg. validation error, page not found etc)
    fun onError(code: Int, message: String)

    //for getting success response from server.
    fun onSuccess(code: Int, response: T?)

    //called before the request starts
    fun onLoading()

    //if api finish executing with success/failure, also used to hide your progressbar
    //showing your progressbar before service call, hiding it here.
    fun onFinished()
    /**
     * Catch-all for failures not covered by the more specific callbacks below.
     */
    fun onException(error: String)
    fun onIOException(error: String)
    /**
     * Receives the raw error body alongside the message for HTTP error statuses.
     */
    fun onHttpException(error: String, errorBody: String)
    /**
     * Called when the server rejects the session's token.
     */
    fun onTokenExpiredOrInvalid(message: String)
    fun onSocketTimeoutException(error: String)
}
