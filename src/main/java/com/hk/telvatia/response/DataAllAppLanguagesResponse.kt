/*
 * Wraps a nullable list of app-entry records with a success flag and message.
 */
package com.hk.telvatia.response

import androidx.annotation.Keep
import com.hk.telvatia.model.appinformation.Data

@Keep
data class DataAllAppLanguagesResponse(
    val data: List<Data>?,
    val success: Boolean?,
    val message: String?
)
