/*
 * Turns a BlurHash string into an ARGB_8888 bitmap by reading its base83 fields, rebuilding one
 * colour per cosine component and summing them for every pixel. decode checks the length and the
 * size flag, and decode83 reads each field. srgbToLinear and signedPow2 turn the DC and AC fields
 * into linear-light colours, cosines supplies the per-axis basis tables, and linearToSrgb maps
 * each sum back to a byte. The only shared state is cosCache, a concurrent map of cosine tables
 * filled only when the caller passes useCache.
 */
package com.cytevo.manager.utils

import android.graphics.Bitmap
import android.graphics.Color
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * Decodes a BlurHash (the open placeholder format: base83 text holding the DC and AC coefficients
 * of a small cosine transform) into a bitmap of the requested size.
 */
object BlurHashDecoder {

    private const val CHARS =
        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

    // Cosine tables by "pixels * components", kept when the caller asks for the cache.
    private val cosCache = ConcurrentHashMap<String, DoubleArray>()

    /**
     * Null when the hash is missing or malformed. punch above 1 strengthens the colour contrast.
     */
    fun decode(blurHash: String?, width: Int, height: Int, punch: Float, useCache: Boolean): Bitmap? {
        if (blurHash == null || blurHash.length < 6 || width <= 0 || height <= 0) return null
        val sizeFlag = decode83(blurHash, 0, 1) ?: return null
        // The first character packs both component counts. For example, flag 21 gives numX = 21 %
        // 9 + 1 = 4 and numY = 21 / 9 + 1 = 3.
        val numX = sizeFlag % 9 + 1
        val numY = sizeFlag / 9 + 1
        // One flag character, one max-AC character, four DC characters, then two per AC component:
        // 6 + 2 * (n - 1) = 4 + 2n. With 4x3 components the hash must be 28 characters long.
        if (blurHash.length != 4 + 2 * numX * numY) return null
        // The maximum AC magnitude. A digit of 82 gives (82 + 1) / 166 = 0.5.
        val maxAc = ((decode83(blurHash, 1, 2) ?: return null) + 1) / 166f
        val colors = Array(numX * numY) { i ->
            if (i == 0) {
                val value = decode83(blurHash, 2, 6) ?: return null
                // The DC colour is a 24-bit RGB value, one byte per channel, converted to linear
                // light.
                doubleArrayOf(srgbToLinear(value shr 16), srgbToLinear((value shr 8) and 255), srgbToLinear(value and 255))
            } else {
                val value = decode83(blurHash, 4 + i * 2, 6 + i * 2) ?: return null
                // Each AC pair holds a base-19 triple. Every digit d maps to ((d - 9) / 9) squared
                // with its sign kept, so 18 gives 1, 9 gives 0 and 0 gives -1, then the result is
                // scaled by maxAc and punch.
                doubleArrayOf(
                    signedPow2((value / (19 * 19) - 9) / 9.0) * maxAc * punch,
                    signedPow2(((value / 19) % 19 - 9) / 9.0) * maxAc * punch,
                    signedPow2((value % 19 - 9) / 9.0) * maxAc * punch
                )
            }
        }
        val cosX = cosines(width, numX, useCache)
        val cosY = cosines(height, numY, useCache)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0.0
                var g = 0.0
                var b = 0.0
                for (j in 0 until numY) {
                    for (i in 0 until numX) {
                        // Uses the same index layout as cosines: entry x * numX + i is cos(pi * x
                        // * i / width).
                        val basis = cosX[x * numX + i] * cosY[y * numY + j]
                        val color = colors[j * numX + i]
                        r += color[0] * basis
                        g += color[1] * basis
                        b += color[2] * basis
                    }
                }
                // linearToSrgb clamps first, so sums outside 0..1 saturate to 0 or 255.
                pixels[y * width + x] = Color.rgb(linearToSrgb(r), linearToSrgb(g), linearToSrgb(b))
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun decode83(text: String, from: Int, to: Int): Int? {
        var value = 0
        for (index in from until to) {
            val digit = CHARS.indexOf(text[index])
            // A character outside the alphabet makes the whole hash invalid.
            if (digit < 0) return null
            value = value * 83 + digit
        }
        return value
    }

    /** cos(pi * pixel * component / size) for every pixel and component. */
    private fun cosines(size: Int, components: Int, useCache: Boolean): DoubleArray {
        val key = "$size*$components"
        if (useCache) cosCache[key]?.let { return it }
        val table = DoubleArray(size * components) {
            // it / components is the pixel and it % components is the component. With 3
            // components, index 7 is pixel 2, component 1.
            cos(Math.PI * (it / components) * (it % components) / size)
        }
        if (useCache) cosCache[key] = table
        return table
    }

    private fun signedPow2(value: Double): Double = value.pow(2).withSign(value)

    private fun srgbToLinear(value: Int): Double {
        val v = value / 255.0
        // Standard sRGB decoding: a linear segment up to 0.04045, then the 2.4-power curve.
        return if (v <= 0.04045) v / 12.92 else ((v + 0.055) / 1.055).pow(2.4)
    }

    private fun linearToSrgb(value: Double): Int {
        val v = value.coerceIn(0.0, 1.0)
        // The + 0.5 rounds to the nearest integer. At v = 1 the curve gives 1.0, so the result is
        // 255.
        return if (v <= 0.0031308) (v * 12.92 * 255 + 0.5).toInt()
        else ((1.055 * v.pow(1 / 2.4) - 0.055) * 255 + 0.5).toInt()
    }
}
