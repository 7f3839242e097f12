/*
 * Stores launcher settings as text in one SharedPreferences file and exposes them to Compose.
 * BasePreferenceManager creates typed Preference objects: get parses the stored text and falls
 * back to a default, and set writes toString through edit, which joins an open batchEdit or
 * applies on its own. ContextInstance keeps one manager per application context, so
 * preferenceManager() and other callers share the same Preference objects. getAdapter wraps a
 * Preference in a PreferenceAdapter whose Compose state a screen reads and whose onChange writes
 * both the store and the state.
 */
package app.torritor.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * One instance per application context, so every caller shares the same preference objects.
 */
class ContextInstance<T>(private val create: (Context) -> T) {
    /**
     * Compared by identity with the application context; a different one replaces the instance.
     */
    private var context: Context? = null
    private var instance: T? = null

    @Synchronized
    fun get(context: Context): T {
        // Keying on applicationContext gives activities, views and services of the same app the
        // same instance.
        val app = context.applicationContext
        if (this.context !== app) {
            this.context = app
            instance = create(app)
        }
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }
}

/**
 * A launcher preference, stored as text under key.name in the launcher's SharedPreferences.
 */
class Preference<T>(
    private val manager: BasePreferenceManager,
    val key: Key,
    private val defaultValue: T,
    private val parse: (String) -> T,
) {
    class Key(val name: String)

    /**
     * A missing key yields defaultValue, and parse runs only on stored text; with boolean, any
     * text other than "true" (in any case) reads as false.
     */
    fun get(): T = manager.sharedPreferences.getString(key.name, null)?.let(parse) ?: defaultValue

    /**
     * Values are stored as their toString, so parse must read that form back; IconShape and
     * ColorOption override toString for this.
     */
    fun set(value: T) = manager.edit { putString(key.name, value.toString()) }
}

class PreferenceAdapter<T>(private val preference: Preference<T>) {
    /**
     * Read once, when the adapter is built; after that only onChange updates it.
     */
    val state = mutableStateOf(preference.get())

    fun onChange(newValue: T) {
        // Writes to the store first, then updates the state that drives recomposition.
        preference.set(newValue)
        state.value = newValue
    }
}

/**
 * remember keyed on the Preference keeps one adapter across recompositions. Managers come from
 * ContextInstance, so the same Preference object comes back on each call.
 */
@Composable
fun <T> getAdapter(preference: Preference<T>): PreferenceAdapter<T> = remember(preference) { PreferenceAdapter(preference) }

/**
 * The launcher's preferences, backed by SharedPreferences. Inside batchEdit every write goes into
 * one edit, applied when the block ends.
 */
open class BasePreferenceManager(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    /**
     * Non-null only while a batchEdit block runs.
     */
    private var batch: SharedPreferences.Editor? = null

    fun batchEdit(block: () -> Unit) {
        val editor = sharedPreferences.edit()
        batch = editor
        try {
            block()
        } finally {
            batch = null
            editor.apply()
        }
    }

    fun edit(write: SharedPreferences.Editor.() -> Unit) {
        // write returns Unit, so inside a batch the left side is non-null and nothing else runs;
        // outside a batch, the elvis branch makes a one-off editor and applies it.
        batch?.write() ?: sharedPreferences.edit().apply(write).apply()
    }

    protected fun string(name: String, defaultValue: String) = Preference(this, Preference.Key(name), defaultValue) { it }
    protected fun int(name: String, defaultValue: Int) = Preference(this, Preference.Key(name), defaultValue, String::toInt)
    protected fun float(name: String, defaultValue: Float) = Preference(this, Preference.Key(name), defaultValue, String::toFloat)
    protected fun boolean(name: String, defaultValue: Boolean) = Preference(this, Preference.Key(name), defaultValue, String::toBoolean)
}

class PreferenceManager private constructor(context: Context) : BasePreferenceManager(context) {
    val iconPackPackage = string("pref_iconPackPackage", "")
    val themedIcons = boolean("themed_icons", false)
    val drawerThemedIcons = boolean("drawer_themed_icons", false)
    val wrapAdaptiveIcons = boolean("prefs_wrapAdaptive", false)
    val coloredBackgroundLightness = float("pref_coloredBackgroundLightness", 0.9f)
    val launcherTheme = string("pref_launcherTheme", "system")
    val workspaceColumns = int("pref_workspaceColumns", 4)
    val workspaceRows = int("pref_workspaceRows", 5)
    val hotseatColumns = int("pref_hotseatColumns", 4)
    val drawerOpacity = float("pref_drawerOpacity", 1f)
    val folderRows = int("pref_folderRows", 4)

    companion object {
        val INSTANCE = ContextInstance(::PreferenceManager)
    }
}

@Composable
fun preferenceManager() = PreferenceManager.INSTANCE.get(LocalContext.current)
