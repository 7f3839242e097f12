/*
 * Builds a preferences dashboard that lays out categories of launcher themes and wallpapers as
 * horizontal card carousels. ThemeAppPreferencesDashboard wraps its body in lifecycle and
 * bottom-sheet providers and hands an interactor down through a composition local. Each hero
 * section keeps one selection and a few dialog flags for all of its categories. Tapping a card
 * stores the item and opens a detail dialog, whose submit applies the theme or sets the wallpaper.
 * "See all" turns a trimmed category into Base64 JSON and navigates to a selection route appended
 * to the current route.
 */
package app.torritor.ui.theme_app_preferences

import android.content.res.Resources
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.android.launcher3.R
import com.google.android.gms.ads.MobileAds
import java.util.Base64
import kotlinx.serialization.json.Json
import app.torritor.models.HeroThemeInfo
import app.torritor.models.HeroWallpaperInfo
import app.torritor.models.ThemeInfo
import app.torritor.models.WallpaperInfo
import app.torritor.preferences.applyTheme
import app.torritor.ui.preferences.LocalNavController
import app.torritor.ui.preferences.LocalRoute
import app.torritor.ui.preferences.about.ContributorRow
import app.torritor.ui.preferences.components.AssetDetailDialog
import app.torritor.ui.preferences.components.Carousel
import app.torritor.ui.preferences.components.InstructionThemeDialog
import app.torritor.ui.util.ProvideBottomSheetHandler
import app.torritor.util.ProvideLifecycleState
import app.torritor.util.isIconPackInstalled
import app.torritor.util.setHomeScreenWallpaper

/**
 * Static composition local, so replacing the provided value recomposes the whole subtree below the
 * provider. The factory is used only when this is read with no provider above it, such as outside
 * ThemeAppPreferencesDashboard.
 */
val LocalThemeAppPreferencesDashboardInteractor =
    staticCompositionLocalOf<ThemeAppPreferencesDashboardInteractor> {
        defaultLocalThemeAppPreferencesDashboardInteractor()
    }

/**
 * Renders one fixed entry through ContributorRow, passing its name, description, icon URL and
 * store link by position.
 */
@Composable
fun OurApps() {
    ContributorRow(
        "Example Backdrops",
        "Example Backdrops has Pastel, Minimal, Amoled, Dark, Geometric With Filter Colors",
        "https://images.example/example-backdrops-icon.png",
        "https://store.example/apps/details?id=com.example.backdrops",
    )
}

/**
 * By default the interactor is a ThemeAppPreferencesDashboardViewModel obtained through
 * viewModel(), which scopes it to the current ViewModelStoreOwner so it outlives recompositions. A
 * caller may pass a different interactor, and that value is what the body reads through
 * LocalThemeAppPreferencesDashboardInteractor.
 */
@Composable
fun ThemeAppPreferencesDashboard(
    interactor: ThemeAppPreferencesDashboardInteractor = viewModel<ThemeAppPreferencesDashboardViewModel>(),
) {
    // Starts at 0 and is kept by remember across recompositions, but not across configuration
    // changes, because remember does not save state.
    val selectedItem = remember { mutableIntStateOf(0) }

    // Rebuilt on every recomposition, and stringResource resolves the labels in the current
    // locale, so a language change is picked up on the next pass. The theme entry comes first and
    // the wallpaper entry second.
    val bottomTabIcons =
        listOf(
            IconDetail(
                label = stringResource(R.string.theme_label),
                iconResource = R.drawable.ic_launcher_theme,
            ),
            IconDetail(
                label = stringResource(R.string.wallpaper_label),
                iconResource = R.drawable.ic_wallpaper,
            ),
        )

    // Runs on each recomposition of this function, so the line can be logged many times per
    // screen.
    Log.d("ThemeAppPreferencesDashboard", "Google Mobile Ads SDK Version: " + MobileAds.getVersion())
    // The interactor provider sits inside the lifecycle and bottom-sheet providers, so the body
    // can read all three locals.
    Providers {
        CompositionLocalProvider(
            LocalThemeAppPreferencesDashboardInteractor provides interactor,
        ) {
            // ThemeAppPreferencesDashboardBody returns a composable lambda, and the trailing ()
            // invokes it here, inside the provider.
            ThemeAppPreferencesDashboardBody(bottomTabIcons, selectedItem)()
        }
    }
}

/**
 * Lifecycle state is provided outermost, so the bottom-sheet handler and the content can both read
 * it.
 */
@Composable
private fun Providers(content: @Composable () -> Unit) {
    ProvideLifecycleState {
        ProvideBottomSheetHandler {
            content()
        }
    }
}

/**
 * Emits one Column per category straight into the caller's layout, with no wrapping container. One
 * selection and one set of dialog flags are shared by every category, and the two dialogs are
 * composed once, after the loop.
 */
@Composable
internal fun HeroThemesSection(heroThemes: List<HeroThemeInfo>) {
    val navController = LocalNavController.current
    val route = LocalRoute.current
    val context = LocalContext.current
    // Holds a default ThemeInfo until a card is tapped. Both dialogs read it even while they are
    // hidden.
    val selectedTheme = remember { mutableStateOf(ThemeInfo()) }
    val showThemeDialog = remember { mutableStateOf(false) }
    val showThemeInstruction = remember { mutableStateOf(false) }
    // Works as a one-shot request: dialog callbacks set it, and the next composition clears it and
    // applies the selected theme.
    val shouldApplyTheme = remember { mutableStateOf(false) }

    // The flag is cleared before applyTheme, so each request is applied once. Writing state during
    // composition schedules another pass, and on that pass the flag is false.
    if (shouldApplyTheme.value) {
        shouldApplyTheme.value = false
        applyTheme(selectedTheme.value)
    }

    // An empty list emits no categories, yet the dialogs below are still composed in their hidden
    // state.
    for (heroTheme in heroThemes) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Puts a 32dp gap above each category header.
            Box(modifier = Modifier.height(32.dp))
            Row(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // SpaceBetween pushes the category name to the left edge and "see all" to the
                // right.
                Text(
                    text = heroTheme.launcherThemeCategoryName,
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                )
                // The category is rebuilt from only its id and name, so its other fields take
                // their defaults and the themes already shown here are not carried in the route.
                // The JSON is URL-safe Base64-encoded, with no '/' or '+', so it travels as one
                // segment inside the "themeSelection/<arg>/" route.
                Text(
                    text = stringResource(R.string.see_all),
                    modifier =
                        Modifier.clickable(onClick = {
                            val themeCategory =
                                HeroThemeInfo(
                                    launcherThemeCategoryId = heroTheme.launcherThemeCategoryId,
                                    launcherThemeCategoryName = heroTheme.launcherThemeCategoryName,
                                )
                            val themeCategoryJson =
                                Json.encodeToString(
                                    HeroThemeInfo.serializer(),
                                    themeCategory,
                                )
                            val encodedCategory =
                                Base64
                                    .getUrlEncoder()
                                    .encodeToString(themeCategoryJson.toByteArray(Charsets.UTF_8))
                            navController.navigate(route + "themeSelection/" + encodedCategory + "/")
                        }),
                    fontSize = 12.sp,
                )
            }

            // Spacing is 0 because each card's 8dp horizontal padding already leaves a 16dp gap
            // between neighbours.
            Carousel(
                spacing = 0.dp,
                height = 240.dp,
            ) {
                // Each card box is 124dp wide, and its padding is applied after the width, so the
                // visible card is 124 - 2*8 = 108dp wide and 240dp tall. A tap stores that theme
                // and opens the detail dialog.
                for (theme in heroTheme.themes) {
                    Box(
                        modifier =
                            Modifier
                                .width(124.dp)
                                .height(240.dp)
                                .padding(horizontal = 8.dp),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            Card(
                                modifier =
                                    Modifier
                                        .background(color = Color.Transparent)
                                        .fillMaxWidth()
                                        .fillMaxHeight()
                                        .clickable(
                                            onClick = {
                                                selectedTheme.value = theme
                                                showThemeDialog.value = true
                                            },
                                        ),
                                content = themeCardContent(theme),
                            )
                        },
                    )
                }
            }
        }
    }

    // Opened only when the detail dialog finds the icon pack missing. Its submit still requests
    // the theme, and its own flag is cleared only through onDismiss.
    InstructionThemeDialog(
        context = context,
        theme = selectedTheme.value,
        showDialog = showThemeInstruction.value,
        onSubmit = { shouldApplyTheme.value = true },
        onDismiss = { showThemeInstruction.value = false },
    )

    // Previews the selected theme's thumbnail. Submit checks the theme's icon pack first: if it is
    // installed, the apply request is set; otherwise the instruction dialog opens. showThemeDialog
    // is cleared only by onDismiss.
    AssetDetailDialog(
        context = context,
        wallpaperUrl = selectedTheme.value.thumbUrl,
        showDialog = showThemeDialog.value,
        onSubmit = {
            val isInstalled = isIconPackInstalled(context, selectedTheme.value.launcherGeneral.iconPack)
            if (isInstalled) {
                try {
                    shouldApplyTheme.value = true
                } catch (e: Exception) {
                    Log.i("HeroThemeList", "Apply Image", e)
                }
            } else {
                // showThemeDialog is not reset here, so the detail dialog's flag stays true while
                // the instruction dialog opens.
                showThemeInstruction.value = true
            }
        },
        onDismiss = { showThemeDialog.value = false },
    )
}

/**
 * Follows the same layout as HeroThemesSection, but with a single detail dialog. Its submit sets
 * the home-screen wallpaper directly, with no icon-pack check, and the image URL carries crop-size
 * query parameters.
 */
@Composable
internal fun HeroWallpapersSection(heroWallpapers: List<HeroWallpaperInfo>) {
    val navController = LocalNavController.current
    val route = LocalRoute.current
    val context = LocalContext.current
    val selectedWallpaper = remember { mutableStateOf(WallpaperInfo()) }
    val showWallpaperDialog = remember { mutableStateOf(false) }
    // Resources.getSystem() reports the system display size in pixels, not this window's size, and
    // the values are re-read on each composition. For a 1080x2400 display, the preview URL ends
    // "?fit=crop&w=1080&h=2400&q=80".
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    // As with themes, an empty list emits no categories, while the wallpaper dialog is still
    // composed hidden.
    for (heroWallpaper in heroWallpapers) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(modifier = Modifier.height(32.dp))
            Row(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = heroWallpaper.wallpaperCategoryName,
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                )
                // Carries only the category id and name, so its other fields fall back to their
                // defaults. It is encoded the same way as the theme category, but the route
                // segment is "wallpaperSelection/".
                Text(
                    text = stringResource(R.string.see_all),
                    modifier =
                        Modifier.clickable(onClick = {
                            val wallpaperCategory =
                                HeroWallpaperInfo(
                                    wallpaperCategoryId = heroWallpaper.wallpaperCategoryId,
                                    wallpaperCategoryName = heroWallpaper.wallpaperCategoryName,
                                )
                            val wallpaperCategoryJson =
                                Json.encodeToString(
                                    HeroWallpaperInfo.serializer(),
                                    wallpaperCategory,
                                )
                            val encodedCategory =
                                Base64
                                    .getUrlEncoder()
                                    .encodeToString(wallpaperCategoryJson.toByteArray(Charsets.UTF_8))
                            navController.navigate(route + "wallpaperSelection/" + encodedCategory + "/")
                        }),
                    fontSize = 12.sp,
                )
            }

            // Uses the same sizing as the theme carousel: 240dp tall, 108dp-wide cards with 16dp
            // gaps between them.
            Carousel(
                spacing = 0.dp,
                height = 240.dp,
            ) {
                // A tap stores that wallpaper and opens the shared detail dialog, which then shows
                // that wallpaper's preview and description.
                for (wallpaper in heroWallpaper.wallpapers) {
                    Box(
                        modifier =
                            Modifier
                                .width(124.dp)
                                .height(240.dp)
                                .padding(horizontal = 8.dp),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            Card(
                                modifier =
                                    Modifier
                                        .background(color = Color.Transparent)
                                        .fillMaxWidth()
                                        .fillMaxHeight()
                                        .clickable(
                                            onClick = {
                                                selectedWallpaper.value = wallpaper
                                                showWallpaperDialog.value = true
                                            },
                                        ),
                                content = wallpaperCardContent(wallpaper),
                            )
                        },
                    )
                }
            }
        }
    }

    // The preview URL adds a "q=80" parameter, while the URL passed to setHomeScreenWallpaper has
    // the same width and height but no quality parameter. The two requests therefore differ only
    // in that parameter.
    AssetDetailDialog(
        context = context,
        wallpaperUrl =
            selectedWallpaper.value.largeImageURL +
                "?fit=crop&w=" + screenWidth + "&h=" + screenHeight + "&q=80",
        showDialog = showWallpaperDialog.value,
        onSubmit = {
            try {
                // Failures while setting the wallpaper are logged and dropped, and the dialog's
                // dismissal is left to onDismiss.
                setHomeScreenWallpaper(
                    context,
                    selectedWallpaper.value.largeImageURL + "?fit=crop&w=" + screenWidth + "&h=" + screenHeight,
                )
            } catch (e: Exception) {
                Log.i("HeroWallpapersList", "Apply Image", e)
            }
        },
        description = selectedWallpaper.value.description,
        onDismiss = { showWallpaperDialog.value = false },
    )
}
