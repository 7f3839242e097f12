package app.torritor.ui.preferences.views

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.torritor.font.FontCache

/**
 * A text view drawn in a launcher font.
 */
class CustomFontTextView(context: Context) : AppCompatTextView(context) {
    fun setFont(font: FontCache.Font) {
        typeface = font.typeface
    }
}
