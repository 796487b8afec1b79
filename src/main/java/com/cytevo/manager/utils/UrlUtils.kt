package com.cytevo.manager.utils

import com.cytevo.appbase.helper.HttpHelper

/**
 * Card image URLs by layout id, one folder per size under the remote-config image base, and the
 * clean-up of URLs that come from the server. Hosts under ".example" go to the configured local
 * server (HttpHelper.resolveUrl).
 */
private fun imageUrl(size: String, layoutId: Long): String =
    HttpHelper.resolveUrl("${FirebaseUtils.imagesBaseUrl}$size/$layoutId.jpg")

fun getSmallImageUrl(layoutId: Long): String = imageUrl("small", layoutId)

fun getNormalImageUrl(layoutId: Long): String = imageUrl("normal", layoutId)

fun getLargeImageUrl(layoutId: Long): String = imageUrl("large", layoutId)

fun getArtCropImageUrl(layoutId: Long): String = imageUrl("art_crop", layoutId)

/**
 * A loadable URL: trimmed, spaces encoded, "https:" added to a scheme-less address.
 */
fun normalizeUrl(url: String?): String {
    var result = url?.trim()?.replace(" ", "%20") ?: return ""
    if (result.startsWith("//")) {
        result = "https:$result"
    } else if (!result.contains("://")) {
        result = "https://$result"
    }
    return HttpHelper.resolveUrl(result)
}
