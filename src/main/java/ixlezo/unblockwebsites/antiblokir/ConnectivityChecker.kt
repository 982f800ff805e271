/*
 * Reports whether the device has an active, available and connected network, through one shared
 * instance that reads a context set once beforehand through the companion.
 */
package ixlezo.unblockwebsites.antiblokir

import android.content.Context
import android.net.ConnectivityManager

class ConnectivityChecker  {

    private var connectivityManager : ConnectivityManager? = null
    private var connected = false

    val isConnected: Boolean
        get() {
            try {
                // If setAppContext was never called, the !! throws, the catch logs it, and the
                // last stored result is returned, which is false on a first call.
                connectivityManager = appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager!!.activeNetworkInfo
                connected = (networkInfo != null && networkInfo.isAvailable
                        && networkInfo.isConnected)
                return connected

            } catch (e: Exception) {
                System.out.println("CheckConnectivity Exception: " + e.message)
            }

            return connected
        }

    companion object {

        public var appContext: Context? = null
            private set

        fun setAppContext(ctx : Context) {
            appContext = ctx.applicationContext
        }

        val instance = ConnectivityChecker()
    }
}
