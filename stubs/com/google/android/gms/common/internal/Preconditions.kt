// Stands in for Play services' Preconditions (play-services-basement), which no registry here serves.
package com.google.android.gms.common.internal

import android.os.Looper

object Preconditions {
    @JvmStatic
    fun checkMainThread(message: String) {
        check(Looper.myLooper() == Looper.getMainLooper()) { message }
    }

    @JvmStatic
    fun checkNotEmpty(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }

    @JvmStatic
    fun <T> checkNotNull(value: T?): T {
        if (value == null) throw NullPointerException("null reference")
        return value
    }
}
