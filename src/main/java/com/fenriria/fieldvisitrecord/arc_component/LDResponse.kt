/*
 * Wraps the result of an operation for observers: a Status, an optional data payload, optional
 * text in error, and, for progress updates, a ProgressStat. The companion factories each fix one
 * Status and fill only the fields that status uses. Only inProgress goes through the secondary
 * constructor, so every other factory leaves progressStat null. The error field also carries text
 * that is not an error, as downloadCompleted and noInternetAvailable show.
 */
package com.fenriria.fieldvisitrecord.arc_component

class LDResponse<T>(var status: Status, var data: T? = null, var error: String?) {

 class ProgressStat {
  var message: String = ""
  var totalFileCount = 0
  var totalUploadFileCountTillNow = 0
  var totalSizeFileInMb: Double = 0.0
  var totalUploadFileTillNowInMb: Double = 0.0
  var percent: Double = 0.0
 }

 var progressStat: ProgressStat? = null

 /**
  * The primary constructor has no progressStat parameter, so this one delegates first and then
  * assigns it.
  */
 constructor(status: Status, data: T? = null, error: String?, progressStat: ProgressStat) : this(
  status, data, error
 ) {
  this.progressStat = progressStat
 }

 enum class Status {
  LOADING,
  LOADING_FINISHED,
  SUCCESS,
  ERROR,
  NO_INTERNET_AVAILABLE,
  TOKEN_EXPIRED,
  IN_PROGRESS,
  USER_NOT_VERIFIED,
  DOWNLOAD_COMPLETED
 }

 companion object {

  fun <T> success(data: T): LDResponse<T> {
   return LDResponse(Status.SUCCESS, data, null)
  }

  fun <T> error(error: String?): LDResponse<T> {
   return LDResponse(Status.ERROR, null, error)
  }

  fun <T> tokenExpired(error: String?): LDResponse<T> {
   return LDResponse(Status.TOKEN_EXPIRED, null, error)
  }

  fun <T> userNotVerified(error: String?): LDResponse<T> {
   return LDResponse(Status.USER_NOT_VERIFIED, null, error)
  }

  fun <T> inProgress(data: ProgressStat): LDResponse<T> {
   return LDResponse(Status.IN_PROGRESS, null, null, data)
  }

  fun <T> loading(): LDResponse<T> {
   return LDResponse(Status.LOADING, null, null)
  }

  fun <T> loadingFinished(): LDResponse<T> {
   return LDResponse(Status.LOADING_FINISHED, null, null)
  }

  fun <T> noInternetAvailable(): LDResponse<T> {
   return LDResponse(Status.NO_INTERNET_AVAILABLE, null, "No internet connection found")
  }

  fun <T> downloadCompleted(message: String?): LDResponse<T> {
   return LDResponse(Status.DOWNLOAD_COMPLETED, null, message)
  }
 }


}
