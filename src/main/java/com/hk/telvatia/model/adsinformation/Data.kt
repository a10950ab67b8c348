/*
 * Immutable ad-settings record; every field is nullable, so missing values stay null.
 */
package com.hk.telvatia.model.adsinformation

import androidx.annotation.Keep

@Keep
data class Data(
    val idTbAppDetails: Int?,
    val adAppVersion: String?,
    val adIsUpdate: Boolean?,
    val adFirstAds: String?,
    val adIsShowAds: Boolean?,
    val adClickShowAds: Int?
)
