package app.ads

import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Carries priority, load time and the loaded app-open ad.
 */
class OpenAdItem(num: Int) : AdEntryBase(num) {
    var ad: AppOpenAd? = null
}
