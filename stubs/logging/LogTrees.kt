// Stand-in for Timber (the logging facade shadowsocks-android plants its tree into): planted trees in
// [trees], a snapshot in [treeArray], and [forest], which hands every log call to each planted tree.
package logging

import android.util.Log

object LogTrees {
    abstract class Tree {
        /** Logs [t] as a warning. */
        fun log(t: Throwable) = log(Log.WARN, null, t)

        abstract fun log(priority: Int, message: String?, t: Throwable?)
    }

    val trees = ArrayList<Tree>()

    @Volatile
    var treeArray: Array<Tree> = emptyArray()

    val forest: Tree = object : Tree() {
        override fun log(priority: Int, message: String?, t: Throwable?) {
            for (tree in treeArray) tree.log(priority, message, t)
        }
    }
}
