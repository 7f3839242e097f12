package app.torritor.ui.preferences.about

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.torritor.ui.preferences.components.AppStoreItem

/**
 * A row with a photo, a name and a description; a tap opens url.
 */
@Composable
fun ContributorRow(name: String, description: String, photoUrl: String, url: String) {
    val context = LocalContext.current
    AppStoreItem(
        logoUrl = photoUrl,
        name = name,
        shortDescription = description,
        description = description,
        featureGraphicUrl = "",
        url = url,
        onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
    )
}
