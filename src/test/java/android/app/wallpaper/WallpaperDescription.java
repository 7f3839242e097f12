package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which android-all 15 lacks;
 * without it WallpaperManager can't be initialised under SDK 35.
 */
public final class WallpaperDescription {
}
