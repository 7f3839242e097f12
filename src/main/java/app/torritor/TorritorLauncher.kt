package app.torritor

import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher's home activity. Its home screen is not part of this code; it is what
 * restartLauncher starts afresh and what the settings open app details for.
 */
class TorritorLauncher : AppCompatActivity()
