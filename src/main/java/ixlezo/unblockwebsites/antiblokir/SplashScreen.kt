/*
 * Runs the startup screen: it requests the ad consent status, then starts ads and a connectivity
 * check, and moves on to MainActivity. onCreate asks ConsentInformation for an update, and its
 * listener either shows a consent dialog, whose choice calls startConnection(true), or calls
 * startConnection directly. startConnection schedules a six-second timeout and, when online, loads
 * an ad whose listener cancels that timeout. Whichever fires first calls proceedToMain, which
 * starts MainActivity and finishes this screen.
 */
package ixlezo.unblockwebsites.antiblokir

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import b.a.a.a_2
import b.a.a.b_2
import b.a.a.d_2
import com.applovin.b.n
import com.google.ads.consent.AdProvider
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.g
import java.lang.ref.WeakReference
import ixlezo.unblockwebsites.antiblokir.ads.AdConfig
import ixlezo.unblockwebsites.antiblokir.ads.AdSettings

class SplashScreen : AppCompatActivity() {
    private var interstitialAd: g? = null
    private var handler: Handler? = null
    private var timeoutRunnable: Runnable? = null
    private var connectionTextView: TextView? = null
    /**
     * True while the screen is resumed. onPause and proceedToMain clear it, and showConsentDialog
     * does nothing while it is false.
     */
    var visible = true
        private set

    private fun showInterstitialIfLoaded() {
        interstitialAd?.let {

            if (interstitialAd?.a() == true) {
                interstitialAd?.b()
            }

        }
    }

    /**
     * isEuropeanUnionUser is true after a consent dialog choice or a failed consent update, and
     * false when consent.e() returned false.
     */
    private fun startConnection(isEuropeanUnionUser: Boolean) {
        n.b(applicationContext)
        // The timeout is posted before the try block, so proceedToMain still runs after 6000 ms if
        // the rest of this method throws or the device is offline.
        timeoutRunnable = TimeoutTask(this)
        handler = Handler()
        handler!!.postDelayed(timeoutRunnable, 6000)

        try {
            connectionTextView = findViewById(R.id.ConnectionTextview) as TextView
            val restartButton = findViewById(R.id.Restart) as TextView
            restartButton.setOnClickListener(RestartClickListener(this))

            AdConfig.isEuropeanUnionUser = isEuropeanUnionUser
            AdSettings.isEuropeanUnionUser = isEuropeanUnionUser

            AdConfig.init(applicationContext)
            AdSettings.init(applicationContext)
            // The checker's context must be set before isConnected is read below; otherwise the
            // checker reports false.
            ConnectivityChecker.setAppContext(this)

            if (ConnectivityChecker.instance.isConnected) {

                com.google.android.gms.ads.a_2.a(this@SplashScreen, resources.getString(R.string.app_id))

                interstitialAd = g(this@SplashScreen).apply {
                    a(getString(R.string.interstitial_ad_unit_id))
                    a(AdConfig.getAdRequest(isEuropeanUnionUser))
                    // Passing the screen to this listener lets its callback cancel the pending
                    // timeout and move on early.
                    a(InterstitialAdListener(this@SplashScreen))
                }
            } else {

                // When offline, no ad is created, so the timeout is the only path to MainActivity,
                // and the restart button is relabelled to ask the user to reconnect.
                connectionTextView!!.text = getString(R.string.failedtryagainlater)
                restartButton.text = getString(R.string.pleaseReconnect)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun restartApp() {
        startService(Intent().apply {
            setClass(this@SplashScreen, RestartAppService::class.java)
        })
        Process.killProcess(Process.myPid())
        showInterstitialIfLoaded()
    }

    private fun proceedToMain() {
        // Clearing visible first stops a later consent callback from showing its dialog over the
        // screen being left.
        visible = false
        connectionTextView!!.text = getString(R.string.proxyserverlogin)
        connectionTextView!!.text = getString(R.string.connectingtoproxyserver)
        connectionTextView!!.text = getString(R.string.Proxybrowserstart)
        startActivity(Intent(this@SplashScreen, MainActivity::class.java))
        finish()
    }

    fun showConsentDialog() {

        // Returns without showing anything when the screen is paused or already leaving.
        if (!visible) return

        val menu = arrayListOf<a_2>()

        val informationResult = ConsentInformation.a(this@SplashScreen)
        val providers = informationResult.c() as ArrayList<AdProvider>
        // Row 0 is a header. The click handler ignores position 0, so only a provider row starts
        // the connection.
        menu.add(a_2(getString(R.string.select_to_learn), ""))
        providers.forEach { menu.add(a_2(it.b(), it.c())) }
        // The variable is declared before it is assigned so that the click lambda can refer to the
        // dialog and dismiss it.
        var dialog: b_2? = null

        dialog = d_2(this@SplashScreen, menu)
                .a { parent, view, position, id ->
                    if (position != 0) {
                        dialog?.dismiss()
                        startConnection(true)
                    }

                }.a(resources.getDrawable(R.mipmap.ic_launcher)).b(getString(R.string.app_name))
                .c("https://www.publisher.example/privacy-policy/").a().b().a(getString(R.string.main_label_c)).c()

        dialog!!.show()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BrowserApp.init()

        setContentView(R.layout.splash_screen)


        val mFirebaseConfig = com.google.firebase.d.a_2.a()
        mFirebaseConfig.c()

        mFirebaseConfig.d().a(com.google.android.gms.c.b_2 { task ->
            if (task.b()) {
                mFirebaseConfig.b()
            }
        })

        val consentInformation = ConsentInformation.a(this@SplashScreen)

        var publisherIds = arrayOf("pub-0000000000000000")

        // Based on the outcome of the update, the listener either shows the dialog or starts the
        // connection directly.
        consentInformation.a(publisherIds, ConsentUpdateListener(this, consentInformation))


    }


    override fun onDestroy() {
        // Removing the pending timeout stops proceedToMain from starting MainActivity after this
        // screen is gone.
        if (this.handler != null && timeoutRunnable != null) {
            handler?.removeCallbacks(timeoutRunnable)
        }
        super.onDestroy()
    }

    override fun onPause() {
        visible = false
        super.onPause()
    }

    override fun onResume() {
        visible = true
        super.onResume()
    }


    class RestartClickListener(screen: SplashScreen) : View.OnClickListener {

        /**
         * Weak references here and in the other listeners let the screen be collected while a
         * callback is pending. In that case get() returns null and the call is skipped.
         */
        private var screen: WeakReference<SplashScreen> = WeakReference(screen)
        override fun onClick(v: View?) {
            screen.get()?.restartApp()
        }
    }

    class TimeoutTask(screen: SplashScreen) : Runnable {

        private var screen: WeakReference<SplashScreen> = WeakReference(screen)
        override fun run() {
            screen.get()?.proceedToMain()
        }

    }

    class InterstitialAdListener(screen: SplashScreen) : com.google.android.gms.ads.a_2() {
        private var screen: WeakReference<SplashScreen> = WeakReference(screen)
        override fun a() {

            screen.get()?.let {

                // Cancelling the timeout first keeps proceedToMain from running a second time when
                // the six seconds run out.
                it.handler?.removeCallbacks(it.timeoutRunnable)

                it.proceedToMain()

            }
        }
    }

    class ConsentUpdateListener(screen: SplashScreen, consentInformation: ConsentInformation) : ConsentInfoUpdateListener {
        private var screen: WeakReference<SplashScreen> = WeakReference(screen)

        /**
         * The consent object is also held weakly. If it has been collected, this callback does
         * nothing at all.
         */
        private var mConsentInformation: WeakReference<ConsentInformation> = WeakReference(consentInformation)


        override fun a(consentStatus: ConsentStatus?) {

            this.screen.get()?.let {

                mConsentInformation.get()?.let { consent ->

                    // users in or possibly in the EEA are asked first
                    if (consent.e()) {

                        it.showConsentDialog()

                    } else {

                        it.startConnection(false)

                    }

                }

            }
        }

        /**
         * On failure the EEA status is unknown, so the connection starts as for an EU user.
         */
        override fun a(reason: String?) {
            this.screen.get()?.startConnection(true)
        }
    }


}
