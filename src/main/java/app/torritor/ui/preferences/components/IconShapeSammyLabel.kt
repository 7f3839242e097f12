/*
 * Calling this object from a composable returns the localized icon_shape_sammy string resource, so
 * it must run during composition.
 */
package app.torritor.ui.preferences.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.android.launcher3.R

internal object IconShapeSammyLabel {
    @Composable
    operator fun invoke(): String = stringResource(R.string.icon_shape_sammy)
}
