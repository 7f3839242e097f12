package com.android.launcher3

import android.content.Context
import app.torritor.preferences.ContextInstance
import app.torritor.preferences.PreferenceManager
import app.torritor.preferences2.PreferenceManager2

/**
 * The launcher's device profile: the workspace grid and icon size it lays the home screen out
 * with, re-read from the preferences when they change.
 */
class InvariantDeviceProfile(context: Context) {
    var numColumns = 0
    var numRows = 0
    var iconSizeFactor = 1f

    init {
        onPreferencesChanged(context)
    }

    fun onPreferencesChanged(context: Context) {
        val prefs = PreferenceManager.INSTANCE.get(context)
        numColumns = prefs.workspaceColumns.get()
        numRows = prefs.workspaceRows.get()
        iconSizeFactor = PreferenceManager2.INSTANCE.get(context).homeIconSizeFactor.get()
    }
}

object LauncherAppState {
    private val idp = ContextInstance(::InvariantDeviceProfile)

    @JvmStatic
    fun getIDP(context: Context): InvariantDeviceProfile = idp.get(context)
}
