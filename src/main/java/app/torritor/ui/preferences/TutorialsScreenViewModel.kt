/*
 * Supplies the tutorials list to the tutorials screen through TutorialsScreenInteractor, as a
 * StateFlow that starts empty.
 */
package app.torritor.ui.preferences

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.torritor.api.TutorialApi
import app.torritor.api.TutorialInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

interface TutorialsScreenInteractor {
    val tutorials: StateFlow<List<TutorialInfo>>
}

/**
 * Fetches the tutorials once, at the first collection.
 */
class TutorialsScreenViewModel(app: Application) : AndroidViewModel(app), TutorialsScreenInteractor {
    /**
     * flowOn runs TutorialApi.list off the main thread. Lazily starts the flow at the first
     * collector and keeps the result in viewModelScope, so later collectors get it without another
     * call.
     */
    override val tutorials: StateFlow<List<TutorialInfo>> = flow { emit(TutorialApi.list()) }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
}
