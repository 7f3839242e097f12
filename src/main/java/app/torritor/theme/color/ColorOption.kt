package app.torritor.theme.color

import android.graphics.Color

/**
 * A colour setting: the system accent, the wallpaper's primary colour, the default, or a custom
 * colour. toString gives the form that fromString reads back.
 */
sealed class ColorOption {
    object SystemAccent : ColorOption() {
        override fun toString() = "system_accent"
    }

    object WallpaperPrimary : ColorOption() {
        override fun toString() = "wallpaper_primary"
    }

    object Default : ColorOption() {
        override fun toString() = "default"
    }

    data class CustomColor(val color: Int) : ColorOption() {
        override fun toString() = String.format("#%08X", color)
    }

    companion object {
        /**
         * Reads "system_accent", "wallpaper_primary", "default" or a "#RRGGBB" / "#AARRGGBB"
         * colour; anything else is Default.
         */
        fun fromString(stringValue: String): ColorOption = when (stringValue) {
            "system_accent" -> SystemAccent
            "wallpaper_primary" -> WallpaperPrimary
            else -> try {
                CustomColor(Color.parseColor(stringValue))
            } catch (e: RuntimeException) {
                // parseColor throws IllegalArgumentException, or an index error for ""
                Default
            }
        }
    }
}
