/*
 * Calling this object from a composable returns the localized icon_shape_egg string resource, so
 * it must run during composition.
 */
package app.torritor.ui.preferences.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.android.launcher3.R

internal object IconShapeEggLabel {
    @Composable
    operator fun invoke(): String = stringResource(R.string.icon_shape_egg)
}
