/*
 * Adapts a native ad load failure into a null result for the loader callback, logging the config
 * and error.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError

class NativeLoadCallback(
    val config: AdConfig,
    val callback: (AdEntry?) -> Unit
) : (LoadAdError) -> Unit {
    override fun invoke(error: LoadAdError) {
        Log.i("adLog", "$config loadNative failed -> $error")
        callback(null)
    }
}
