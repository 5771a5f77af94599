/*
 * Gathers unrelated small implementations behind one class, with the constructor's mode choosing
 * the behaviour of get, initialize and construct. The companion object offers static ByteString
 * factories (Base64, hex, UTF-8, array copy) and a main-thread check that need no instance.
 * Instance members read a feature flag by mode, choose between local and remote module versions,
 * build a SHA-256 digest wrapper, start lifecycle listeners at once, bind a media source to a
 * MediaMetadataRetriever, parse a settings JSON object with defaults, and create empty
 * collections. None of the instance members keep state between calls beyond mode.
 */
package app.util

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.ParcelFileDescriptor
import bytes.ByteString
import checks.Checks
import app.codec.hexValue
import com.google.android.gms.internal.measurement.ClientFlagsHolder
import com.google.android.gms.internal.measurement.ClientFlagsImpl
import com.google.android.gms.internal.measurement.ConfigFlagsHolder
import com.google.android.gms.internal.measurement.ConfigFlagsImpl
import com.google.android.gms.internal.measurement.SdkFlagsHolder
import com.google.android.gms.internal.measurement.SdkFlagsImpl
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy
import common.Sha256Digest
import com.bumptech.glide.util.pool.FactoryPools
import com.google.gson.internal.ObjectConstructor
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import media.SourceBinder
import modules.ContextBinder
import org.json.JSONObject
import settings.FeatureFlags
import settings.SessionConfig
import settings.SettingsData
import settings.SettingsParser
import startup.Starter
import java.util.function.Supplier
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.TreeMap
import java.util.TreeSet

/**
 * mode is only consulted by get, initialize and construct; selectModule, create, addListener and
 * buildFromJson behave the same for every mode.
 */
class MultiHelper(val mode: Int) : Supplier<Any?>, ObjectConstructor<Any>, VersionPolicy, FactoryPools.Factory<Any>, SettingsParser,
    Lifecycle, ContextBinder, SourceBinder, Starter {

    companion object {

        /** Decodes Base64 (standard or URL-safe) text, returning null if the input is invalid. */
        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            // Ignore trailing '=' padding and whitespace.
            var limit = s.length
            // Scans backward past padding and whitespace; for "QQ==\n" limit drops from 5 to 2, so
            // the decode loop never sees the '='.
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                } else {
                    limit--
                }
            }

            // If the input includes whitespace, this output array will be longer than necessary.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0

            for (pos in 0 until limit) {
                val c = s[pos]
                val bits: Int
                if (c in 'A'..'Z') {
                    // char ASCII value
                    //  A    65    0
                    //  Z    90    25 (A-Z)
                    bits = c.code - 65
                }
                else if (c in 'a'..'z') {
                    // char ASCII value
                    //  a    97    26
                    //  z    122   51 (a-z)
                    bits = c.code - 71
                }
                else if (c in '0'..'9') {
                    // char ASCII value
                    //  0    48    52
                    //  9    57    61 (0-9)
                    bits = c.code + 4
                }
                else if (c == '+' || c == '-') {
                    // Both the standard and the URL-safe symbols map to the same values, so either
                    // alphabet, or a mix, decodes.
                    bits = 62
                }
                else if (c == '/' || c == '_') {
                    bits = 63
                }
                else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    // Embedded whitespace is skipped without advancing inCount, so it does not
                    // break up the 4-char groups.
                    continue
                }
                else {
                    // Any other character, including an '=' that is not trailing, rejects the
                    // whole input.
                    return null
                }

                // Append this char's 6 bits to the word.
                word = word shl 6 or bits

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                inCount++
                if (inCount % 4 == 0) {
                    // word keeps shifting left past 24 bits, but only its low 24 bits are read
                    // here: older bits fall off the top of the Int and toByte keeps the low 8 bits
                    // of each shift.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            // Counts the chars left after the last full group of four; 0 needs no tail handling.
            val lastWordChars = inCount % 4
            when (lastWordChars) {
                1 -> {
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                }
                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 4 bits of the last word.
                    word = word shl 12
                    // Example: "QQ" gives word = 16 shl 6 or 16 = 1040; shifting by 12 gives
                    // 0x410000, and shr 16 yields the single byte 0x41.
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> {
                    // We read 3 chars, followed by "=". Emit 2 bytes for 16 bits of the last word.
                    word = word shl 6
                    // Three chars carry 18 bits; shifting by 6 aligns them to 24 so the top two
                    // bytes hold the 16 complete bits.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out byte array perfectly, we're done.
            if (outCount == out.size) return ByteString(out)

            // Copy the decoded bytes to a new, right-sized array.
            val prefix = out.copyOf(outCount)
            return ByteString(prefix)
        }

        /** Decodes hex text; throws IllegalArgumentException if its length is odd. */
        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // An odd length cannot form whole bytes, so it fails before any output is allocated.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // The first char of each pair supplies the high four bits and the second the low
                // four.
                val d1 = hexValue(s[i * 2 + 0]) shl 4
                val d2 = hexValue(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        /** Encodes the string as UTF-8 and keeps the string as the cached text. */
        @JvmStatic
        fun encodeUtf8(string: String): ByteString {
            val byteString = ByteString(string.toByteArray(Charsets.UTF_8))
            byteString.utf8 = string
            return byteString
        }

        /** Copies the whole array into a new ByteString. */
        @JvmStatic
        fun fromBytes(array: ByteArray): ByteString {
            val offset = 0
            val byteCount = array.size
            Checks.checkOffsetAndCount(array.size, offset, byteCount)
            // copyOfRange gives the ByteString its own array, so later writes to the argument do
            // not reach it.
            return ByteString(array.copyOfRange(0, offset + byteCount))
        }

        /**
         * Compares the calling thread's looper with the main one; a thread with no looper gets
         * null and so returns false.
         */
        @JvmStatic
        fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
    }

    override fun get(): Any? {
        // Each branch checks the supplied instance before reading its static flag.
        return when (mode) {
            // Modes 20 through 28 each select one flag, and any other mode falls back to the
            // client flag; a supplier returning another type throws ClassCastException.
            20 -> {
                SdkFlagsHolder.supplier.get() as SdkFlagsImpl
                SdkFlagsImpl.exitExcel.get() as Boolean
            }
            21 -> {
                SdkFlagsHolder.supplier.get() as SdkFlagsImpl
                SdkFlagsImpl.alarmsEnableFirst.get() as Boolean
            }
            22 -> {
                ConfigFlagsHolder.supplier.get() as ConfigFlagsImpl
                ConfigFlagsImpl.exitPassword.get() as String?
            }
            23 -> {
                ConfigFlagsHolder.supplier.get() as ConfigFlagsImpl
                ConfigFlagsImpl.exitEmail.get() as String?
            }
            24 -> {
                ConfigFlagsHolder.supplier.get() as ConfigFlagsImpl
                ConfigFlagsImpl.exitPasswordExpiryDurationMin.get() as Long
            }
            25 -> {
                ConfigFlagsHolder.supplier.get() as ConfigFlagsImpl
                ConfigFlagsImpl.alarmSoundLimitSpeedDuration.get() as Long
            }
            26 -> {
                ConfigFlagsHolder.supplier.get() as ConfigFlagsImpl
                ConfigFlagsImpl.alarmVibrateLimitSpeedDuration.get() as Long
            }
            27 -> {
                ConfigFlagsHolder.supplier.get() as ConfigFlagsImpl
                ConfigFlagsImpl.alarmVolumeLimitSpeedDuration.get() as Long
            }
            28 -> {
                ConfigFlagsHolder.supplier.get() as ConfigFlagsImpl
                (ConfigFlagsImpl.exitHomeScreen.get() as Long).toInt()
            }
            else -> {
                ClientFlagsHolder.supplier.get() as ClientFlagsImpl
                ClientFlagsImpl.alarmsEnableSecond.get() as Boolean
            }
        }
    }

    /**
     * Follows DynamiteModule's selection codes: 0 when neither version exists, -1 to prefer local,
     * 1 to prefer remote. Examples: local 0 and remote 0 give 0; local 5 and remote 5 give -1
     * because ties favour local; local 3 and remote 5 give 1.
     */
    override fun selectModule(context: Context, moduleId: String, versions: VersionPolicy.IVersions): VersionPolicy.SelectionResult {
        val result = VersionPolicy.SelectionResult()
        result.localVersion = versions.getLocalVersion(context, moduleId)
        var selection = 1
        val remoteVersion = versions.getRemoteVersion(context, moduleId, true)
        result.remoteVersion = remoteVersion
        val localVersion = result.localVersion
        if (localVersion == 0 && remoteVersion == 0) {
            selection = 0
        } else if (localVersion >= remoteVersion) {
            selection = -1
        }
        result.selection = selection
        return result
    }

    override fun create(): Any {
        try {
            return Sha256Digest(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            // Kotlin has no checked exceptions, so the missing-algorithm case is rethrown as an
            // unchecked RuntimeException carrying the cause.
            throw RuntimeException(e)
        }
    }

    /**
     * addListener keeps no reference to its listener, so there is nothing to remove.
     */
    override fun removeListener(listener: LifecycleListener) {}

    override fun initialize(retriever: MediaMetadataRetriever, data: Any) {
        when (mode) {
            8 -> {
                // An asset descriptor can describe a slice of a larger file, so its start offset
                // and length are passed rather than the whole file.
                val descriptor = data as AssetFileDescriptor
                retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            }
            else -> retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun addListener(listener: LifecycleListener) {
        // Calls onStart at once, so every added listener behaves as if the lifecycle were already
        // started.
        listener.onStart()
    }

    override fun buildFromJson(timeProvider: MultiHelper, jsonObject: JSONObject): SettingsData {
        jsonObject.optInt("settings_version", 0)
        val cacheDuration = jsonObject.optInt("cache_duration", 3600)
        val uploadRatePerMinute = jsonObject.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = jsonObject.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepDurationSeconds = jsonObject.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a "session" object the default is read from an empty JSONObject, which yields
        // the fallback of 8 events.
        val sessionConfig = if (jsonObject.has("session")) {
            val maxCustomExceptionEvents =
                jsonObject.getJSONObject("session").optInt("max_custom_exception_events", 8)
            SessionConfig(maxCustomExceptionEvents)
        } else {
            val maxCustomExceptionEvents = JSONObject().optInt("max_custom_exception_events", 8)
            SessionConfig(maxCustomExceptionEvents)
        }
        // "features" is read with getJSONObject, so a missing key throws JSONException, unlike the
        // opt-reads around it.
        val featureFlagData = jsonObject.getJSONObject("features")
        val collectReports = featureFlagData.optBoolean("collect_reports", true)
        val collectAnrs = featureFlagData.optBoolean("collect_anrs", false)
        val collectBuildIds = featureFlagData.optBoolean("collect_build_ids", false)
        val featureFlags = FeatureFlags(collectReports, collectAnrs, collectBuildIds)
        // An explicit expires_at is used as is; otherwise expiry is now plus cache_duration
        // seconds, so the default 3600 gives now + 3,600,000 ms.
        val cacheExpireTime = if (jsonObject.has("expires_at")) {
            jsonObject.optLong("expires_at")
        } else {
            cacheDuration.toLong() * 1000L + System.currentTimeMillis()
        }
        return SettingsData(
            cacheExpireTime,
            sessionConfig,
            featureFlags,
            uploadRatePerMinute,
            backoffBase,
            backoffStepDurationSeconds
        )
    }

    override fun construct(): Any {
        // Mode 4 gives a TreeSet, mode 5 an ArrayList and any other mode a TreeMap; the tree-based
        // ones sort by natural ordering, so their elements or keys must be mutually Comparable.
        return when (mode) {
            4 -> TreeSet<Any>()
            5 -> ArrayList<Any>()
            else -> TreeMap<Any, Any>()
        }
    }
}
