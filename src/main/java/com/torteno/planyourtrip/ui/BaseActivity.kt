/*
 * BaseActivity is the shared parent for screens: its onCreate inflates a common layout, asks for
 * dark status-bar icons, then applies the saved colour theme and the saved language before
 * subclasses continue. It also offers two dialogs. The no-internet dialog wires its cancel and
 * try-again cards to BaseActivityClickListener with codes 0 and 1, and onNoInternetCancel and
 * onNoInternetTryAgain close that dialog through the shared field. The theme dialog passes an
 * index from 0 to 4 to selectTheme, which saves it and recreates the activity so onCreate reads it
 * back.
 */
package com.torteno.planyourtrip.ui

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import android.view.WindowInsetsController

import com.torteno.planyourtrip.R

import app.billing.AppPreferences

import java.util.Locale

open class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so any use before super.onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharePrefs: AppPreferences
    /**
     * Set only by showNoInternetDialog, so onNoInternetCancel and onNoInternetTryAgain throw if
     * called before that dialog has been shown.
     */
    lateinit var dialog: Dialog

    /**
     * Reads the language code from the "TransPreferences" file and uses "en" when the key is
     * absent. It makes that locale the JVM default and writes it into this activity's resource
     * configuration.
     */
    private fun setLanguage() {
        val prefs: SharedPreferences = getSharedPreferences("TransPreferences", MODE_PRIVATE)
        prefs.edit()
        val language = prefs.getString("LOCALE_LANGUAGE", "en") ?: "en"
        val locale: Locale = Locale(language)
        Locale.setDefault(locale)
        val resources: Resources = resources
        val config: Configuration = resources.configuration
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Returns false when there is no active network at all, as well as when one exists but is not
     * connected.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_base)

        // On Android 11 and later the insets controller sets the light-status-bar appearance,
        // which gives dark icons; older versions get the same effect from the legacy flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Use the new API (Android 11+)
            window.insetsController?.let {
                it.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        } else {
            // Use the old flag (deprecated)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }


        sharePrefs = AppPreferences(this)

        // With no stored value the key falls back to 0, which is the blue theme; themeSetting then
        // writes the value back to preferences.
        themeSetting(sharePrefs.preferences.getInt(sharePrefs.themeKey, 0))
        setLanguage()
    }

    /**
     * The dialog cannot be cancelled by the back key or by an outside touch, so only its two cards
     * close it. Cancel is tagged 0, try-again is tagged 1, and the cancel card is returned.
     */
    fun showNoInternetDialog(): CardView {
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_alert)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()

        val try_again = dialog.findViewById<CardView>(R.id.try_again)
        val cancel = dialog.findViewById<CardView>(R.id.cancel)
        cancel.setOnClickListener(BaseActivityClickListener(this, 0))

        try_again.setOnClickListener(BaseActivityClickListener(this, 1))

        return cancel
    }

    /**
     * Closes the dialog and rebuilds the screen only once a connection exists; otherwise it shows
     * a toast and leaves the dialog open.
     */
    fun onNoInternetCancel() {
            if (isNetworkAvailable()) {
                dialog.dismiss()
                this.recreate()
            } else {
                Toast.makeText(this, "No internet connection!", Toast.LENGTH_SHORT).show()
            }

    }

    /**
     * Runs without checking connectivity, and opens HomeActivity with "fromBase" set to true while
     * this activity stays on the back stack.
     */
    fun onNoInternetTryAgain() {
            dialog.dismiss()
            startActivity(Intent(this, HomeActivity::class.java).putExtra("fromBase", true))
    }

    fun showThemeDialog() {
        // This local dialog hides the field of the same name, so the no-internet dialog reference
        // is left untouched.
        val dialog = Dialog(this, R.style.DialogThemeStyle)
        dialog.setContentView(R.layout.theme_selection_dialog)
        dialog.setCanceledOnTouchOutside(true)

        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.TOP)
        val blueTheme = dialog.findViewById<ImageView>(R.id.blue_theme)
        val greenTheme = dialog.findViewById<ImageView>(R.id.green_theme)
        val redTheme = dialog.findViewById<ImageView>(R.id.red_theme)
        val purpleTheme = dialog.findViewById<ImageView>(R.id.purple_theme)
        val yellowTheme = dialog.findViewById<ImageView>(R.id.yellow_theme)

        blueTheme.setOnClickListener { selectTheme(dialog, 0) }
        greenTheme.setOnClickListener { selectTheme(dialog, 1) }
        redTheme.setOnClickListener { selectTheme(dialog, 2) }
        purpleTheme.setOnClickListener { selectTheme(dialog, 3) }
        yellowTheme.setOnClickListener { selectTheme(dialog, 4) }
        dialog.show()

    }

    /**
     * A tap on one colour of the theme dialog: stores that theme, closes the dialog and rebuilds
     * the screen, whose onCreate applies it.
     */
    fun selectTheme(dialog: Dialog, theme: Int) {
            themeSetting(theme)
            dialog.dismiss()
            recreate()
    }

    /**
     * Each index from 0 to 4 stores itself and sets its style; for example, 3 saves 3 and applies
     * PurpleTheme. Any other value matches no branch, so nothing is stored and the theme stays
     * unchanged.
     */
    fun themeSetting(theme: Int) {
        when (theme) {
            0 -> {
                sharePrefs.setTheme(0)
                setTheme(R.style.BlueTheme)
            }
            1 -> {
                sharePrefs.setTheme(1)
                setTheme(R.style.GreenTheme)
            }
            2 -> {
                sharePrefs.setTheme(2)
                setTheme(R.style.RedTheme)
            }
            3 -> {
                sharePrefs.setTheme(3)
                setTheme(R.style.PurpleTheme)
            }
            4 -> {
                sharePrefs.setTheme(4)
                setTheme(R.style.YellowTheme)
            }
        }
    }

}
