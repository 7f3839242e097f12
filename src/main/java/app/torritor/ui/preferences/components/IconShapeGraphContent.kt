/*
 * Calling this object inside composition only delegates to IconShapePreference.
 */
package app.torritor.ui.preferences.components

import androidx.compose.runtime.Composable

object IconShapeGraphContent {
    @Composable
    operator fun invoke() = IconShapePreference()
}
