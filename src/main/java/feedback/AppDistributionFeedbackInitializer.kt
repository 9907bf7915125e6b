/*
 * Posts a low-importance notification on the channel "feedback" whose tap opens a mail app with an
 * empty mailto address. Feedback keeps the application context, so it can outlive the activity
 * that created it.
 */
package feedback

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Beta builds: a notification through which testers send feedback. */
class AppDistributionFeedbackInitializer(context: Context) {

    val feedback = Feedback(context.applicationContext)

    class Feedback(private val context: Context) {
        fun showNotification() {
            // Without a NotificationManager, nothing is posted.
            val manager = context.getSystemService(NotificationManager::class.java) ?: return
            // Creating a channel that already exists leaves it as it is, so repeated calls are
            // harmless.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, "Feedback", NotificationManager.IMPORTANCE_LOW),
            )
            val send = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            val notification = android.app.Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_email)
                .setContentTitle("Feedback")
                .setContentIntent(PendingIntent.getActivity(context, 0, send, PendingIntent.FLAG_IMMUTABLE))
                .build()
            // The fixed id 1 makes each call replace the earlier notification instead of adding
            // another.
            manager.notify(1, notification)
        }
    }

    private companion object {
        const val CHANNEL = "feedback"
    }
}
