/*
 * Holds the EU-user flag that the splash sets and builds ad requests that ask for non-personalised
 * ads for EU users.
 */
package ixlezo.unblockwebsites.antiblokir.ads

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdRequest

object AdConfig {

    var isEuropeanUnionUser = false

    fun init(context: Context) {
    }

    /**
     * An EU user's request asks for non-personalised ads (extra npa = "1").
     */
    fun getAdRequest(isEuropeanUnionUser: Boolean): AdRequest {
        val extras = Bundle()
        if (isEuropeanUnionUser) {
            extras.putString("npa", "1")
        }
        return AdRequest(extras)
    }
}
