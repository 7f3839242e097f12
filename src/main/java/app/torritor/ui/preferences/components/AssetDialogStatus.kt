package app.torritor.ui.preferences.components

/**
 * The steps of AssetDetailDialog's button: Get, Downloading, Apply, Applying, Close.
 */
enum class AssetDialogStatus {
    NONE,
    AD_LOADING,
    AD_LOADED,
    AD_SHOWED,
    ASSET_APPLIED,
}
