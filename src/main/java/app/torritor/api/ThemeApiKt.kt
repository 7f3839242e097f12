@file:JvmName("ThemeApiKt")

package app.torritor.api

/**
 * Internal, so every log call in this package shares one tag.
 */
internal const val TAG = "ThemeApiService"
