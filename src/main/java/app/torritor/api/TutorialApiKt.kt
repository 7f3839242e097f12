package app.torritor.api

/**
 * Internal, so this log tag is shared across the module.
 */
internal const val TAG = "TutorialApiService"
