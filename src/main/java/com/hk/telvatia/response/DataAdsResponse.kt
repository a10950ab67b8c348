/*
 * Wraps one nullable ad-settings record with a success flag and message.
 */
package com.hk.telvatia.response

import androidx.annotation.Keep
import com.hk.telvatia.model.adsinformation.Data

@Keep
data class DataAdsResponse(
    val data: Data?,
    val success: Boolean?,
    val message: String?
)
