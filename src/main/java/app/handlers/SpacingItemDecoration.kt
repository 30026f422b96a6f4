/*
 * Gives even positions right spacing and odd positions left spacing, which separates two columns.
 */
package app.handlers

import android.content.res.Resources
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        position: Int,
        parent: RecyclerView
    ) {
        // Converts 5.5 dp to rounded pixels; at density 2.0: 5.5 × 2 + 0.5 = 11.5, truncated to
        // 11.
        val spacingPx = (5.5f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        if (position % 2 == 0) {
            outRect.right = spacingPx
        } else {
            outRect.left = spacingPx
        }
    }
}
