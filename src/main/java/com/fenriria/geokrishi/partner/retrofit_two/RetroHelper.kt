/*
 * Maps an already finished Retrofit Response onto the app's outcomes by HTTP status: success for
 * 2xx, token expiry for 401, an error with the server's message for other 4xx, and a fixed failure
 * text for 5xx. One enqueue reports through a RetroCallback. The other returns a cold Flow that
 * emits the matching FLWResponse when collected, with flags choosing saveonDB or a string body
 * cast through NotifyUtils.
 */
package com.fenriria.geokrishi.partner.retrofit_two

import android.content.Context

import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.utils.Logger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

import retrofit2.Response

/**
 * T must be the Retrofit call's body type; the string paths cast text to T, so they assume T is
 * String.
 */
class RetroHelper<T> {

    var totalUploadedFileCount:Int =0
    var totalFileCount:Int =0
    var totalFileByte:Double =0.0
    var totalFileUploadedInMb:Double =0.0
    var totalFileInMb:Double =0.0
    var totalUploadPercent:Double =0.0
    var hashMapUploadFile = HashMap<String, Double>()

    companion object {
        // Used for 5xx in the callback path and for any caught exception in the Flow path.
        val SERVER_ERROR_MESSAGE = "सर्भरमा जडान हुन सकेन। पुन: प्रयास गर्नुहोस्! "
    }

    suspend fun enqueue(call: Response<T>, retroCallback: RetroCallback<T>) {
        Logger.log("status code" + call.code())
        // A String body is de-quoted before onSuccess; any other body, null included, goes through
        // unchanged.
        if (call.isSuccessful || call.code() == 201) {
            if (call.body() is String) {
                retroCallback.onSuccess(call.code(), removeDoubleQuotes(call) as T?)
            } else {
                retroCallback.onSuccess(call.code(), call.body())
            }
        } else if (call.code() >= 400 && call.code() < 500) {
            val errorBody = call.errorBody()
            try {
                // The message is the raw error body with one pair of surrounding quotes removed;
                // 401 goes to onTokenExpiredOrInvalid, and any other 4xx goes to onError with its
                // code.
                val message = removeDoubleQuotesForError(call)!!
                if (call.code() == 401) {
                    retroCallback.onTokenExpiredOrInvalid(message)
                    Logger.log("error message from server" + message)
                } else {
                    retroCallback.onError(call.code(), message)
                    Logger.log("error message from server" + message)
                }
            } catch (e: Exception) {
                Logger.log("error " + e.message)
            }
        } else if (call.code() >= 500) {
            retroCallback.onException(SERVER_ERROR_MESSAGE)
            Logger.log("${call.code()}: ${call.errorBody()!!.string()}")
        }
    }

    suspend fun enqueue(
        context: Context,
        call: Response<T>,
        saveonDB: Boolean = false,
        filterNotifyUserJson: Boolean = false
    )
            : Flow<FLWResponse<T>> =
        flow {
            // Any exception below, including a null body on success meeting !!, ends in the outer
            // catch and emits onException with SERVER_ERROR_MESSAGE.
            try {

                Logger.log("status code" + call.code())
                if (call.isSuccessful || call.code() == 201) {
                    if (saveonDB)
                        emit(FLWResponse.saveonDB(call.body()!!))
                    else if (filterNotifyUserJson) {
                        // The body's toString is cast to T by NotifyUtils, so this flag needs T to
                        // be String.
                        emit(FLWResponse.success((NotifyUtils.notify(call.body().toString()))!!))
                    } else {
                        emit(FLWResponse.success(call.body()!!))
                    }
                } else if (call.code() >= 400 && call.code() < 500) {
                    val errorBody = call.errorBody()
                    try {
                        // Here the 4xx body must be a JSON object with a message field, unlike the
                        // callback path. For example, 422 with a message of Invalid OTP emits
                        // error("Invalid OTP"), while unparsable text emits onException with the
                        // parser's message.
                        val json = JSONObject(errorBody!!.string())
                        val message = json.getString("message")
                        if (call.code() == 401) {
                            emit(FLWResponse.tokenExpired(message))
                        } else emit(FLWResponse.error(message))
                    } catch (e: Exception) {
                        Logger.log(e.message + "")
                        emit(FLWResponse.onException(e.message))
                    }
                } else if (call.code() >= 500) {
                    // 5xx emits an ERROR status here rather than EXCEPTION; a non-successful code
                    // below 400 matches no branch, and the flow ends without emitting.
                    emit(FLWResponse.error("सर्भरमा जडान हुन सकेन। पुन: प्रयास गर्नुहोस्!"))
                    Logger.log("${call.code()}: ${call.errorBody()!!.string()}")
                }

            } catch (e: Exception) {
                Logger.log("retrohelper exception " + e.message)
                emit(FLWResponse.onException(SERVER_ERROR_MESSAGE))
            }
        }


    //removing double quotes from json string
    fun removeDoubleQuotes(response: Response<T>): String? {
        Logger.log("" + response?.body())
        if (response?.body() == null)
            return null
        var json = response?.body().toString()
        /* when message return in string contain double quotes then remove extra double quotes to convert it to valid json */
        if (json.startsWith("\""))
            // Drops the first and last characters when the text starts with a quote, so a quoted
            // four-character word arrives as those four characters alone.
            json = json.substring(1, json.length - 1)
        return json
    }

    //removing double quotes from json string
    fun removeDoubleQuotesForError(response: Response<T>): String? {
        Logger.log("" + response?.errorBody())
        if (response?.errorBody() == null)
            return null
        // string() consumes the OkHttp body, which can be read only once, so this response's error
        // body must not be read again after this call.
        var json = response?.errorBody()!!.string()
        /* when message return in string contain double quotes then remove extra double quotes to convert it to valid json */
        if (json.startsWith("\""))
            json = json!!.substring(1, json.length - 1)
        return json
    }
}
