// Stand-in for the guide-tip library's component: the piece of content a guide shows next to its
// anchor view. d() builds the content view; a() says where it sits against the anchor
// (ANCHOR_* below), b() how it lines up along that side (FIT_* below), c() and e() are x and y
// offsets in dp.
package s3

import android.view.LayoutInflater
import android.view.View

interface c_2 {
    fun d(inflater: LayoutInflater): View
    fun a(): Int
    fun b(): Int
    fun c(): Int
    fun e(): Int

    companion object {
        const val ANCHOR_LEFT = 1
        const val ANCHOR_TOP = 2
        const val ANCHOR_RIGHT = 3
        const val ANCHOR_BOTTOM = 4
        const val FIT_START = 0
        const val FIT_CENTER = 1
        const val FIT_END = 2
    }
}
