/*
 * Navigation content for wallpaper selection that decodes its category argument into wallpaper
 * info for a view model.
 */
package app.torritor.ui.theme_app_preferences

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.torritor.models.HeroWallpaperInfo
import java.util.Base64
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * category must be URL-safe Base64 of UTF-8 JSON for HeroWallpaperInfo; a missing argument or
 * malformed input throws.
 */
val wallpaperSelectionContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val category = backStackEntry.arguments!!.getString("category")!!
    val decodedString = String(Base64.getUrlDecoder().decode(category), Charsets.UTF_8)
    val decoded = Json.decodeFromString<HeroWallpaperInfo>(string = decodedString)

    WallpaperSelectionPreferences(viewModel<WallpaperSelectionViewModel>().apply {
        // init runs with the decoded info each time this content composes.
        init(decoded)
    })
}
