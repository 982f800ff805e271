/*
 * On each creation, including a recreation after a configuration change, it reads the launching
 * intent and builds a new rating dialog.
 */
package ixlezo.unblockwebsites.antiblokir

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import com.dorradex.rating.RatingDialogBuilder

/**
 * The main screen: shows the pushed "message" extra when there is one, and the rating dialog.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // With no "message" extra, the view keeps the text from its layout.
        intent.getStringExtra("message")?.let {
            (findViewById(R.id.message) as TextView).text = it
        }

        // The builder sets no session threshold, so show() puts the dialog up on every create, as
        // MainScreenTest checks.
        RatingDialogBuilder(this).setAppName(getString(R.string.app_name)).create().show()
    }
}
