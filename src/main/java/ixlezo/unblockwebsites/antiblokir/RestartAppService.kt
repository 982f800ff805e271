/*
 * Started by the splash's restart button. One start command relaunches the splash and then ends
 * the service.
 */
package ixlezo.unblockwebsites.antiblokir

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Runs in its own process (see the manifest), so it outlives the splash process that started it
 * and killed itself: it opens SplashScreen again and stops.
 */
class RestartAppService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // FLAG_ACTIVITY_NEW_TASK is needed because a Service has no task of its own; Android
        // throws without it.
        startActivity(Intent(this, SplashScreen::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        stopSelf()
        // NOT_STICKY: the system does not recreate the service once it has stopped.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
