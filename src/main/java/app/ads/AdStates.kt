/*
 * Holds the shared state for each of four ad slots, each with no callback and its own flag
 * starting at false. The names are the keys AdCache looks queues up under.
 */
package app.ads

import java.util.concurrent.atomic.AtomicBoolean

object AdStates {
    @JvmField
    val welcomeEnterInters: AdState =
        AdState("welcome_enter_inters", null, AtomicBoolean(false))
    @JvmField
    val vCleanTranslateOcrInters: AdState =
        AdState("v_clean_translate_ocr_inters", null, AtomicBoolean(false))
    @JvmField
    val homeResultNative: AdState =
        AdState("home_result_native", null, AtomicBoolean(false))
    @JvmField
    val vTranslateMultiNative: AdState =
        AdState("v_translate_multi_native", null, AtomicBoolean(false))
}
