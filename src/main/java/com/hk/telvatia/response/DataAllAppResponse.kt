/*
 * Wraps a nullable list of app-entry records alongside nullable success and message fields.
 */
package com.hk.telvatia.response

import androidx.annotation.Keep
import com.hk.telvatia.model.appinformation.Data

@Keep
data class DataAllAppResponse(
    val data: List<Data>?,
    val success: Boolean?,
    val message: String?
)
