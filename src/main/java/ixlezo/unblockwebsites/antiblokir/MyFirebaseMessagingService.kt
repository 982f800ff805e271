/*
 * Turns an incoming message into a notification that opens MainActivity, and also starts
 * MainActivity at once with the message text as an extra. The class also implements Parcelable but
 * holds no state: writeToParcel writes nothing and the parcel constructor reads nothing, so
 * CREATOR always yields a fresh instance.
 */
package ixlezo.unblockwebsites.antiblokir

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService() : FirebaseMessagingService(), Parcelable {

    constructor(parcel: Parcel) : this() {
    }

    override fun a(message: RemoteMessage) {
        val intent =Intent(this, MainActivity::class.java).apply{
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this)
            .setContentText(message.b()?.a())
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_stat_ic_notification)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)


        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The id is fixed at 0, so each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build())

        val messageIntent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK is needed because the activity is started from a service, not from an
            // activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK

            putExtra("message", message.b()?.a())
        }
        this.startActivity(messageIntent)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyFirebaseMessagingService> {
        override fun createFromParcel(parcel: Parcel): MyFirebaseMessagingService {
            return MyFirebaseMessagingService(parcel)
        }

        override fun newArray(size: Int): Array<MyFirebaseMessagingService?> {
            return arrayOfNulls(size)
        }
    }
}
