/*
 * Stateless static helpers that Java can call through @JvmStatic.
 */
package app.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

/**
 * View helpers for the adapters and image listeners. The String argument of inflate only names the
 * parameter it checks; it changes nothing.
 */
object ViewUtils {

    /** Inflates [layout] with the context of [view], into [root] when [attachToRoot] is true. */
    @JvmStatic
    fun inflate(view: View, name: String, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        // With attachToRoot true, LayoutInflater returns root itself, not the inflated layout;
        // with false, root only supplies layout parameters.
        return LayoutInflater.from(view.context).inflate(layout, root, attachToRoot)
    }

    /** Shows the string [message] in a toast of [duration] for the screen that holds [view]. */
    @JvmStatic
    fun showToast(view: View, message: Int, context: Context, duration: Int) {
        // message is a string resource id; an unknown id makes getString throw
        // Resources.NotFoundException before any toast shows.
        Toast.makeText(context, context.getString(message), duration).show()
    }
}
