/*
 * Places a given string on the system clipboard as a plain-text clip labelled "URL", replacing the
 * current primary clip.
 */
package ixlezo.unblockwebsites.antiblokir

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardHelper {

    fun copyToClipboard(context: Context, string: String) {

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        clipboard.setPrimaryClip(ClipData.newPlainText("URL", string))

    }

}
