package com.lorlano.daggie

import com.prineno.feed.FeedHeaderItem
import com.prineno.settings.SettingsTourItem
import com.prineno.stickers.OverlayBackgroundColors
import com.quarivia.firstrun.firstRunActivityIntent
import dagger.Module
import dagger.Provides

/**
 * The babypics flavour's bindings: no feed header, pastel sticker card backgrounds, and a Settings
 * tour entry that opens the first-run tour.
 */
@Module
internal class BabyPicsModule {

    @Provides
    internal fun feedHeaderItem(): FeedHeaderItem = FeedHeaderItem()

    @Provides
    @OverlayBackgroundColors
    internal fun overlayBackgroundColors(): List<Int> = listOf(
        0xFFF8BBD0.toInt(), // pink
        0xFFB3E5FC.toInt(), // blue
        0xFFC8E6C9.toInt(), // green
        0xFFFFF9C4.toInt(), // yellow
        0xFFD1C4E9.toInt()  // lavender
    )

    @Provides
    internal fun settingsTourItem(): SettingsTourItem =
        SettingsTourItem(onClick = { context -> context.startActivity(firstRunActivityIntent(context)) })
}
