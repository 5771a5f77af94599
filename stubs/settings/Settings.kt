// Stands in for Crashlytics' settings model and its JSON parser (firebase-crashlytics), which no
// registry here serves.
package settings

import app.util.MultiHelper
import org.json.JSONObject

class SessionConfig(@JvmField val maxCustomExceptionEvents: Int)

class FeatureFlags(
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean,
    @JvmField val collectBuildIds: Boolean,
)

class SettingsData(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: SessionConfig,
    @JvmField val featureFlags: FeatureFlags,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int,
)

interface SettingsParser {
    fun buildFromJson(timeProvider: MultiHelper, jsonObject: JSONObject): SettingsData
}
