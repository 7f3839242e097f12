/*
 * Renders one app store entry as a horizontal row: a logo loaded asynchronously from its URL, the
 * store name above a short description, and a trailing icon button. The AppStore overload copies
 * the store's fields into the string overload, which hands the logo, name, short description and
 * click handler to the private layout. A tap on the row or on the trailing button calls the same
 * onClick.
 */
package app.torritor.ui.preferences.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.torritor.util.AppStore
import coil.compose.AsyncImage

@Composable
fun AppStoreItem(store: AppStore, onClick: () -> Unit, widget: (@Composable () -> Unit)? = null) {
    // Passes each field of store by name, so both entry points render the same way.
    AppStoreItem(
        logoUrl = store.logoUrl,
        name = store.name,
        shortDescription = store.shortDescription,
        description = store.description,
        featureGraphicUrl = store.featureGraphicUrl,
        url = store.url,
        onClick = onClick,
        widget = widget
    )
}

@Composable
fun AppStoreItem(
    logoUrl: String,
    name: String,
    shortDescription: String,
    description: String,
    featureGraphicUrl: String,
    url: String,
    onClick: () -> Unit,
    widget: (@Composable () -> Unit)? = null) {

    // The click handler goes in twice: once wrapped in a clickable modifier, and once as a plain
    // callback that the layout attaches to its row and trailing button.
    AppStoreItemLayout(Modifier.clickable(onClick = onClick), widget, logoUrl, name, shortDescription, onClick)
}

@Composable
private fun AppStoreItemLayout(
    modifier: Modifier = Modifier,
    widget: (@Composable () -> Unit)? = null,
    logoUrl: String,
    name: String,
    shortDescription: String,
    onClick: () -> Unit,
) {
    // fillMaxSize lets the row take all the space its parent offers. SpaceBetween puts the logo at
    // the start, the button at the end and the text between them, all centred vertically.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
            // The fixed 72dp square keeps the row's size steady before the image finishes loading.
            Box(modifier = Modifier
                .width(72.dp)
                .height(72.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Coil fetches logoUrl in the background, and name serves as the image's
                // accessibility description.
                AsyncImage(model = logoUrl,
                    contentDescription = name)
            }
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = name,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = MaterialTheme.typography.titleSmall,
                    textAlign = TextAlign.Start,
                )
                // This empty 8dp-tall box separates the title from the description.
                Box(modifier = Modifier.height(8.dp))
                Text(
                    text = shortDescription,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Start,
                )
            }

        }
        // Reserves a 64dp trailing slot. The IconButton inside draws no icon but still triggers
        // onClick when tapped.
        Box(modifier = Modifier.width(64.dp),
            contentAlignment = Alignment.TopStart
        ) {
            IconButton(
                onClick = onClick,
            ) {
            }
        }
    }
}
