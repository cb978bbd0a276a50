/*
 * Loads the font list from a bundled property list once and exposes only the usable entries. The
 * raw array is parsed lazily on first access, then turned into cached Font values; getFont
 * searches that cache.
 */
package com.prineno.config

import android.content.Context
import com.dd.plist.NSArray
import com.dd.plist.NSDictionary
import com.dd.plist.NSNumber
import com.dd.plist.PropertyListParser
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Fonts @Inject constructor(private val context: Context) {
    private val fontArray: NSArray by lazy {
        // The plist root must be an array. The stream is closed by use before the cast.
        context.assets.open("plists/fonts.plist").use { PropertyListParser.parse(it) } as NSArray
    }

    val fonts: List<Font> by lazy {
        fontArray.array
                .map { it as NSDictionary }
                .map {
                    Font(
                            (it["active"] as? NSNumber)?.boolValue() ?: true,
                            (it["new"] as? NSNumber)?.boolValue() ?: false,
                            it["display_name"].toString(),
                            it["font_name"].toString(),
                            it["file_name"]?.toString() ?: "",
                            (it["doesnt_work_on_android"] as? NSNumber)?.boolValue() ?: false)
                }
                .filter { it.active && it.fileName.isNotEmpty() && it.unsupported == false }
    }

    fun getFont(name: String) = fonts.firstOrNull { it.fontName == name }
}
