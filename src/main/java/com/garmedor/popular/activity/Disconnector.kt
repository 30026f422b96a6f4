/*
 * A no-argument callback object that toggles the shared VpnManager when invoked.
 */
package com.garmedor.popular.activity

import app.core.VpnManager

object Disconnector : () -> Unit {

    override fun invoke() {
        VpnManager.getInstance().toggle()
    }
}
