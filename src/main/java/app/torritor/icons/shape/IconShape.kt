package app.torritor.icons.shape

import android.content.Context

/**
 * The icon shapes the launcher draws, each stored under its key.
 */
enum class IconShape(val key: String) {
    Cupertino("cupertino"),
    Egg("egg"),
    Octagon("octagon"),
    RoundedSquare("roundedSquare"),
    Sammy("sammy");

    override fun toString() = key

    companion object {
        /**
         * The shape stored under value, or null when no shape has that key.
         */
        fun fromString(value: String, context: Context): IconShape? = entries.firstOrNull { it.key == value }
    }
}
