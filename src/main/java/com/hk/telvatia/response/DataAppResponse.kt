/*
 * Wraps a single nullable app-entry record with a success flag and message.
 */
package com.hk.telvatia.response

import androidx.annotation.Keep
import com.hk.telvatia.model.appinformation.Data

@Keep
data class DataAppResponse(
    val data: Data?,
    val success: Boolean?,
    val message: String?
)
