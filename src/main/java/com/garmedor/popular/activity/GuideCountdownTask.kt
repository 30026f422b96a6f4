/*
 * Counts the guide screen's skip timer down once per second, refreshing its text, then opens the
 * server screen at zero.
 */
package com.garmedor.popular.activity

class GuideCountdownTask(val activity: GuideActivity) : Runnable {
    override fun run() {
        activity.skipSeconds--
        activity.updateSkipText()
        if (activity.skipSeconds > 0) {
            activity.getHandler().postDelayed(this, 1000)
        } else {
            activity.launchServerActivity()
        }
    }
}
