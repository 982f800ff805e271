/*
 * Holds its own copy of the EU-user flag, which is set together with AdConfig's.
 */
package ixlezo.unblockwebsites.antiblokir.ads

import android.content.Context

object AdSettings {

    var isEuropeanUnionUser = false

    fun init(context: Context) {
    }
}
