/*
 * Click handler for MusicActivity whose kind picks the action. With 0 it opens the stored Discord
 * link in whatever app handles ACTION_VIEW. Any other value behaves like the back button.
 */
package app.image

import android.content.Intent
import android.net.Uri
import android.view.View
import com.torteno.planyourtrip.culture.MusicActivity

class MusicClickListener(val activity: MusicActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val browserIntent =
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            activity.sharePrefs.getDiscordLink()
                        )
                    )
                v.context.startActivity(browserIntent)
            }
            else -> {
                activity.onBackPressed()
            }
        }
    }
}
