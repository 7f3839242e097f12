/*
 * Wraps PreferenceManager2's three colour preferences so that a screen can fetch one by its stored
 * key name.
 */
package app.torritor.ui.preferences.components.colorpreference

import android.content.Context
import app.torritor.preferences.ContextInstance
import app.torritor.preferences.Preference
import app.torritor.preferences2.PreferenceManager2
import app.torritor.theme.color.ColorOption

class ColorPreferenceModel(val prefObject: Preference<ColorOption>)

/**
 * The colour preferences, looked up by their key name.
 */
class ColorPreferenceModelList(context: Context) {
    /**
     * Built from the shared PreferenceManager2, so each model holds the same Preference object
     * that other screens use.
     */
    private val models = PreferenceManager2.INSTANCE.get(context).run {
        listOf(accentColor, notificationDotColor, folderColor).associate { it.key.name to ColorPreferenceModel(it) }
    }

    /**
     * Valid keys are accent_color, notification_dot_color and folder_color; getValue throws
     * NoSuchElementException for any other key.
     */
    operator fun get(key: String): ColorPreferenceModel = models.getValue(key)

    companion object {
        val INSTANCE = ContextInstance(::ColorPreferenceModelList)
    }
}
