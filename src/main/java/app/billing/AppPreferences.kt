/*
 * Wraps one private SharedPreferences store: each getter reads a fixed key and returns a built-in
 * default when the key is absent, so every getter but the nullable link getter yields a non-null
 * value. The only write here is setTheme, which opens its own editor and saves with apply.
 */
package app.billing

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(val context: Context) {
    val preferences: SharedPreferences =
            context.getSharedPreferences("TransPreferences", Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = preferences.edit()

    val firstTimeKey = "IsFirstTime"
    val firstTimeHomeKey = "IsFirstTimeHome"
    val learnTargetLanguageKey  = "LEARN_TARGET_LANGUAGE"
    val toCountryKey = "TO_COUNTRY"
    val fromCountryKey = "FROM_COUNTRY"
    val appOpenKey = "APP_OPEN"
    val interstitialKey = "INTERSTITIAL"
    val purchasedKey = "PURCHASED"
    val discordLinkKey = "DISCORD_LINK"
    val onboardingShowKey = "ONBOARDING_SHOW"
    val locationShowKey = "Location_SHOW"
    val monthlyPriceKey = "IN_APP_MONTHLY_PRICE_CONSOLE"
    val weeklyPriceKey = "IN_APP_WEEKLY_PRICE_CONSOLE"
    val yearlyPriceKey = "IN_APP_YEARLY_PRICE_CONSOLE"

    val localeLanguageKey = "LOCALE_LANGUAGE"

    val themeKey = "THEME"

    fun getDiscordLink() : String? {
        return preferences.getString(discordLinkKey, "https://discord.gg/ExampleInvite")
    }

    /**
     * The elvis repeats the default to turn the platform's nullable String into a non-null result.
     * The same pattern is used by the locale and destination getters.
     */
    fun getFromCountry(): String {
        return preferences.getString(fromCountryKey, "United Kingdom") ?: "United Kingdom"
    }

    fun getLocaleLanguage(): String {
        return preferences.getString(localeLanguageKey, "en") ?: "en"
    }

    fun isPurchased(): Boolean {
        return preferences.getBoolean(purchasedKey, false)
    }

    fun getToCountry(): String {
        return preferences.getString(toCountryKey, "Portugal") ?: "Portugal"
    }

    /**
     * Any key not yet stored reads as 1, not 0. A key stored with a non-int value makes getInt
     * throw ClassCastException.
     */
    fun getPreferenceInt(key: String): Int {
        return preferences.getInt(key, 1)
    }

    fun setTheme(value: Int) {
        // Uses a fresh editor rather than the editor field. apply updates the in-memory map at
        // once and writes to disk in the background.
        preferences.edit().putInt(themeKey, value).apply()
    }

    // Whether the first run shows the Location screen after OnBoarding (Splash stores it).
    val showLocation: Boolean get() = preferences.getBoolean(locationShowKey, true)
}
