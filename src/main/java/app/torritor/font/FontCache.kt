package app.torritor.font

import android.graphics.Typeface

object FontCache {
    /**
     * A font the launcher's texts can take.
     */
    class Font(val typeface: Typeface)
}
