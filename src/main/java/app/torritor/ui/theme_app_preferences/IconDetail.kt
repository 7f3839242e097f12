/*
 * Pairs a display label with a drawable resource id for one icon.
 */
package app.torritor.ui.theme_app_preferences

import androidx.annotation.DrawableRes

data class IconDetail(val label: String, @DrawableRes val iconResource: Int)
