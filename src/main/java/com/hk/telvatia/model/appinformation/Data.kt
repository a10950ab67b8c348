/*
 * Immutable, all-nullable record of one app entry: name, icon, package, redirect URL and flags.
 */
package com.hk.telvatia.model.appinformation

import androidx.annotation.Keep

@Keep
data class Data(
    val idTbApplications: Int?,
    val appName: String?,
    val appIcon: String?,
    val appPackageName: String?,
    val appRedirectUrl: String?,
    val appIsFavorite: Boolean?,
    val appIsActive: Boolean?
)
