/*
 * Frames every settings page in a Material 3 Scaffold. The top bar shows the label, an optional
 * back arrow that goes through the activity's back dispatcher, and any actions. The content column
 * scrolls vertically inside the Scaffold's padding. The bottom bar is tabs when given, otherwise
 * bottomBar, whose default only reserves the navigation bar's height through BottomSpacer.
 */
package app.torritor.ui.preferences.components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An actions block that adds nothing to the top bar.
 */
internal val PreferenceLayoutNoActions: @Composable RowScope.() -> Unit = { }
/**
 * A bottom bar that only keeps content clear of the system navigation bar.
 */
internal val PreferenceLayoutBottomSpacer: @Composable () -> Unit = { BottomSpacer() }

/**
 * A settings page: a top bar with the label (and a back arrow), the content in a scrolling
 * column, and the tabs, when given, at the bottom.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferenceLayout(
    label: String,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    backArrowVisible: Boolean = true,
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsPreferenceLayout.noActions,
    bottomBar: @Composable () -> Unit = ComposableSingletonsPreferenceLayout.bottomSpacer,
    tabs: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Null when no dispatcher owner is provided, in which case tapping the arrow does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // A non-null tabs replaces bottomBar entirely. The content is padded by the Scaffold's insets
    // before verticalScroll, so it scrolls between the bars rather than under them.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(label) },
                navigationIcon = {
                    if (backArrowVisible) {
                        // Goes through the dispatcher instead of the NavController, so registered
                        // back callbacks apply, and the activity's own back handling runs when
                        // there are none.
                        IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                        }
                    }
                },
                actions = actions,
            )
        },
        bottomBar = tabs ?: bottomBar,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            content = content,
        )
    }
}

@Composable
fun BottomSpacer() {
    // Its height follows the navigation bar inset, so it is zero where there is no such bar.
    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
}
