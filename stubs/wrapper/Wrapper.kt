// Stand-in for the Play services object wrapper (IObjectWrapper / ObjectWrapper of
// play-services-basement), which no registry here serves: it wraps a local object (a context, an
// activity) so that it can travel to a remote ad as a binder.
package wrapper

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

/** Wraps one object. */
open class ObjectWrapper(@JvmField val value: Any?) : Binder(), IInterface {
    init {
        attachInterface(this, DESCRIPTOR)
    }

    override fun asBinder(): IBinder = this

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper"

        /** The wrapper behind a binder of this process; null for none or a remote one. */
        @JvmStatic
        fun asInterface(binder: IBinder?): ObjectWrapper? = binder?.queryLocalInterface(DESCRIPTOR) as? ObjectWrapper
    }
}

/** The content of a custom-format ad. */
interface AdContent
