/*
 * Renders the icon shape picker over PreferenceManager2's iconShape preference, with one radio row
 * for each of the five shapes. Reads and writes both go through a PreferenceAdapter, so one tap
 * stores the shape and moves the mark.
 */
package app.torritor.ui.preferences.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.torritor.icons.shape.IconShape
import app.torritor.preferences.getAdapter
import app.torritor.preferences2.preferenceManager2
import com.android.launcher3.R

/**
 * The icon shape picker: one row per shape, the current one marked; a tap stores the shape.
 */
@Composable
fun IconShapePreference() {
    // The same adapter is returned on every recomposition, since preferenceManager2 returns the
    // shared manager and getAdapter remembers by Preference.
    val adapter = getAdapter(preferenceManager2().iconShape)
    val shapes = listOf(
        IconShape.Cupertino to IconShapeCupertinoLabel(),
        IconShape.Egg to IconShapeEggLabel(),
        IconShape.Octagon to IconShapeOctagonLabel(),
        IconShape.RoundedSquare to IconShapeRoundedSquareLabel(),
        IconShape.Sammy to IconShapeSammyLabel(),
    )
    PreferenceLayout(label = stringResource(R.string.icon_shape_label)) {
        for ((shape, label) in shapes) {
            // Both the row and its radio button call onChange, so either one selects the shape;
            // the mark compares enum values.
            PreferenceTemplate(
                modifier = Modifier.clickable { adapter.onChange(shape) },
                title = { Text(label) },
                endWidget = { RadioButton(selected = adapter.state.value == shape, onClick = { adapter.onChange(shape) }) },
            )
        }
    }
}
