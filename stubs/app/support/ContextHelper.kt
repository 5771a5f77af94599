// Stand-in for an SDK helper bound to the application context, which no registry here serves:
// app.imagecache.ImageCacheHolder keeps one, made with mode 3 and flag false; it holds them.
package app.support

import android.content.Context

class ContextHelper(@JvmField val context: Context, @JvmField val mode: Int, @JvmField val flag: Boolean)
