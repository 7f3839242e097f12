package app.torritor.ui.preferences.about.acknowledgements

/**
 * An open-source library the app uses, with its licence.
 */
data class OssLibrary(
    val name: String,
    val licenseName: String,
    val licenseUrl: String,
)
