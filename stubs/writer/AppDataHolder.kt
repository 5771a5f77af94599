// Stand-in for Play services' SafeParcelWriter (play-services-basement), which no registry here
// serves. Each field is a header (id in the low 16 bits, size in the high 16 bits, or 0xFFFF and
// the size in the next int) followed by its data; an object is one such field around its fields.
package writer

import android.os.Bundle
import android.os.Parcel

class AppDataHolder {
    companion object {
        /** Writes an object header with a size still to be filled; returns where its data starts. */
        @JvmStatic
        fun beginObjectHeader(p: Parcel, id: Int): Int {
            p.writeInt(id or -0x10000)
            p.writeInt(0)
            return p.dataPosition()
        }

        /** Fills in the size of the object begun at start. */
        @JvmStatic
        fun finishObjectHeader(p: Parcel, start: Int) {
            val end = p.dataPosition()
            p.setDataPosition(start - 4)
            p.writeInt(end - start)
            p.setDataPosition(end)
        }

        @JvmStatic
        fun writeHeader(p: Parcel, id: Int, size: Int) {
            if (size >= 0xFFFF) {
                p.writeInt(id or -0x10000)
                p.writeInt(size)
            } else {
                p.writeInt(id or (size shl 16))
            }
        }

        /** A null string writes nothing, so the field is absent. */
        @JvmStatic
        fun writeString(p: Parcel, id: Int, value: String?) {
            // SafeParcelWriter's writeString and writeBundle take a flag that makes a null write a
            // size-0 header; this stub has no such flag and always omits the field.
            if (value == null) return
            val start = beginObjectHeader(p, id)
            p.writeString(value)
            finishObjectHeader(p, start)
        }

        @JvmStatic
        fun writeBundle(p: Parcel, id: Int, value: Bundle?) {
            if (value == null) return
            val start = beginObjectHeader(p, id)
            p.writeBundle(value)
            finishObjectHeader(p, start)
        }
    }
}
