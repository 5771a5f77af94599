/*
 * Builds a full-screen subscription dialog with weekly, monthly and yearly plans, and shows it as
 * soon as the class is constructed. The constructor runs initializeFields, which sets up the
 * window, inflates the layout, binds the views through init, attaches listeners and then shows the
 * dialog. Each plan tap logs an event and calls selectSubscriptionOption, which highlights that
 * plan and records it in key. The tap then starts billing on the one shared BillingManager. The
 * purchase button later chooses its flow from key, and the yearly flow builds its own billing
 * client where the other two delegate to the manager.
 */
package com.torteno.planyourtrip.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.billing.AppPreferences
import app.billing.BillingManager
import app.billing.BillingSetupListener
import app.billing.EventLogger
import com.torteno.planyourtrip.R
import com.android.billingclient.api.BillingClientImpl
import config.ClientOptions

/**
 * Needs both a Context, used for resources, colors and starting activities, and an Activity, which
 * is handed to billing. There is no separate show call, because constructing an instance displays
 * the dialog.
 */
class  PremiumDialog(
    private val context: Context,
    private val activity: Activity,
) {


    private var dialog: Dialog? = null

    /**
     * Each view stays null until init binds it, and every use is null-safe, so an id missing from
     * the layout leaves that control inert instead of throwing.
     */
    private var ivCross: ImageView? = null
    private var tvPurchase: TextView? = null
    private var tvTermsAndConditions: TextView? = null
    private var tvPrivacyPolicy: TextView? = null
    private var tvWeekly: TextView? = null
    private var tvWeeklyPrice: TextView? = null
    private var tvMonthlyPrice: TextView? = null
    private var tvMonthly: TextView? = null
    private var tvYearlyPrice: TextView? = null
    private var tvYearly: TextView? = null
    /**
     * One manager is shared by all three plans, and the yearly path overwrites its fields and
     * billingClient.
     */
    private val billingClass = BillingManager()
    private val sharePrefs: AppPreferences = AppPreferences(context)
    private val myFirebaseEvents = EventLogger(context)
    private var btnYearly: RelativeLayout? = null
    private var btnWeekly: RelativeLayout? = null
    private var btnMonthly: RelativeLayout? = null
    /**
     * Holds "weekly", "monthly" or "yearly" as written by selectSubscriptionOption. Because it
     * starts at "monthly", tapping purchase without choosing a plan takes the monthly path.
     */
    private var key : String = "monthly"

    /**
     * The init block sits below the property initializers, so sharePrefs and the logger already
     * exist when initializeFields reads prices. Moving it above them would leave them null.
     */
    init {
        initializeFields()
    }


    /**
     * Only meaningful after init has bound the views, because before that every reference is null
     * and nothing gets a listener.
     */
    private fun clickListeners() {
        ivCross?.setOnClickListener { onCrossClick() }
        tvPurchase?.setOnClickListener { onPurchaseClick() }
        tvPrivacyPolicy?.setOnClickListener { onPrivacyPolicyClick() }
        tvTermsAndConditions?.setOnClickListener { onTermsClick() }
        btnYearly?.setOnClickListener { onYearlyClick() }
        btnMonthly?.setOnClickListener { onMonthlyClick() }
        btnWeekly?.setOnClickListener { onWeeklyClick() }
    }

    /**
     * Only closes the dialog and leaves the billing manager and key as they are.
     */
    fun onCrossClick() {
            dialog?.dismiss()

        }

    /**
     * For example, after a weekly tap key is "weekly", so purchase logs premium_weekly and calls
     * initializeChecked. The yearly branch reruns the whole yearly tap, including its log and
     * highlight.
     */
    fun onPurchaseClick() {

            // The "monthly" key (also the default) reaches initialize, "yearly" the yearly plan's
            // flow, and every other key the weekly one.
            if (key == "monthly"){
                myFirebaseEvents.logAction(
                    "MainActivity",
                    "premium_monthly"
                )
                billingClass.initialize(context, activity)
            }else if (key == "yearly") onYearlyClick() else {
                myFirebaseEvents.logAction(
                    "MainActivity",
                    "premium_weekly"
                )
                billingClass.initializeChecked(context, activity)
            }


        }

    fun onPrivacyPolicyClick() {
            val i = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://privacy-policy.example/document")
            )
            context.startActivity(i)
        }

    /**
     * Uses an explicit intent to the in-app terms screen, while the privacy link above goes out
     * through ACTION_VIEW.
     */
    fun onTermsClick() {
            val i = Intent(context, TermsAndConditionsActivity::class.java)
            context.startActivity(i)
        }


    /**
     * Unlike the other plans, this fills the manager's fields directly and creates and connects a
     * new billing client itself.
     */
    fun onYearlyClick() {
            myFirebaseEvents.logAction(
                "MainActivity",
                "premium_yearly"
            )

            selectSubscriptionOption(btnYearly, tvYearly, tvYearlyPrice, "yearly")


            // Set up a fresh billing connection on the shared manager for the yearly plan
            val billingManager = billingClass
            billingManager.animationView = null
            billingManager.activity = activity
            billingManager.context = context
            billingManager.preferences = AppPreferences(activity)
            val options = ClientOptions(3)
            if (context == null) throw IllegalArgumentException("Please provide a valid Context.")
            // The manager's purchaseHandler must already be set, or this tap throws
            // IllegalArgumentException out of the click handler.
            if (billingManager.purchaseHandler == null) throw IllegalArgumentException(
                "Please provide a valid listener for purchases updates."
            )
            var client: BillingClientImpl
            if (billingManager.purchaseHandler != null) {
                client = BillingClientImpl(
                    options, context!!, billingManager.purchaseHandler!!
                )
            } else {
                client = BillingClientImpl(options, context!!)
            }
            // The client is stored on the manager before connecting, replacing any client it held
            // earlier.
            billingManager.billingClient = client
            client.startConnection(
                BillingSetupListener(
                    billingManager, 1
                )
            )


        }
    /**
     * Selecting the plan starts billing straight away through initialize, without waiting for the
     * purchase button.
     */
    fun onMonthlyClick() {
            myFirebaseEvents.logAction(
                "MainActivity",
                "premium_monthly"
            )

            selectSubscriptionOption(btnMonthly, tvMonthly, tvMonthlyPrice, "monthly")


            billingClass.initialize(context, activity)


        }

    /**
     * Like the monthly tap, but it starts billing through initializeChecked.
     */
    fun onWeeklyClick() {
            myFirebaseEvents.logAction(
                "MainActivity",
                "premium_weekly"
            )


            selectSubscriptionOption(btnWeekly, tvWeekly, tvWeeklyPrice, "weekly")


            billingClass.initializeChecked(context, activity)


        }


    /**
     * Looks up the views in the dialog's content, so it must run after setContentView.
     */
    private fun init(dialog: Dialog) {
        ivCross = dialog.findViewById(R.id.ivCross)
        btnYearly = dialog.findViewById(R.id.btnYearly)
        btnWeekly = dialog.findViewById(R.id.btnWeekly)
        btnMonthly = dialog.findViewById(R.id.btnMonthly)
        tvPurchase = dialog.findViewById(R.id.tvPurchase)
        tvTermsAndConditions = dialog.findViewById(R.id.tvTermsAndConditions)
        tvPrivacyPolicy = dialog.findViewById(R.id.tvPrivacyPolicy)
        tvMonthlyPrice = dialog.findViewById(R.id.tvMonthlyPrice)
        tvMonthly = dialog.findViewById(R.id.tvMonthly)
        tvYearlyPrice = dialog.findViewById(R.id.tvYearlyPrice)
        tvYearly = dialog.findViewById(R.id.tvYearly)
        tvWeekly = dialog.findViewById(R.id.tvWeekly)
        tvWeeklyPrice = dialog.findViewById(R.id.tvWeeklyPrice)
        // getString returns the literal when the key is not stored, so a missing weekly price
        // shows "$2.99".
        tvWeeklyPrice?.text = sharePrefs.preferences
            .getString(sharePrefs.weeklyPriceKey, "$2.99")
        tvMonthlyPrice?.text = sharePrefs.preferences
            .getString(sharePrefs.monthlyPriceKey, "$5.49")
        tvYearlyPrice?.text = sharePrefs.preferences
            .getString(sharePrefs.yearlyPriceKey, "$10.99")
    }

    private fun initializeFields() {
        // The translucent, title-less theme together with MATCH_PARENT below makes the dialog
        // cover the whole screen.
        dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
        val window = dialog?.window
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.setTitle(null)
        // Back presses and taps outside the content both dismiss the dialog.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setContentView(R.layout.dialog_premium)

        // Sets the status bar color and asks for dark status-bar icons.
        window?.setStatusBarColor(ContextCompat.getColor(context, R.color.dark_theme))
        // API 30 and later use WindowInsetsController, and earlier versions fall back to the
        // systemUiVisibility flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.insetsController?.let { controller ->
                controller.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                )
            }
        } else {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }


        // dialog was assigned a few lines above, so the !! holds here.
        init(dialog!!)
        clickListeners()
        // Shown last, so the prices and listeners are ready before the user sees the dialog.
        dialog?.show()
    }

    /**
     * Resets all three plans and then highlights one, so exactly one plan looks selected. If
     * container is null, none of the backgrounds is highlighted.
     */
    private fun selectSubscriptionOption(
        container: RelativeLayout?,
        titleTextView: TextView?,
        priceTextView: TextView?,
        option: String
    ) {
        // Reset all to unselected state
        btnWeekly?.setBackground(context.getDrawable(R.drawable.bg_button_free_premium))
        btnMonthly?.setBackground(context.getDrawable(R.drawable.bg_button_free_premium))
        btnYearly?.setBackground(context.getDrawable(R.drawable.bg_button_free_premium))

        // Set selected state
        container?.setBackground(context.getDrawable(R.drawable.bg_button_plain_free_premium))

        // Update text colors
        tvYearlyPrice?.setTextColor(context.getColor(R.color.cool_grey))
        tvYearly?.setTextColor(context.getColor(R.color.cool_grey))
        tvMonthlyPrice?.setTextColor(context.getColor(R.color.cool_grey))
        tvMonthly?.setTextColor(context.getColor(R.color.cool_grey))
        tvWeeklyPrice?.setTextColor(context.getColor(R.color.cool_grey))
        tvWeekly?.setTextColor(context.getColor(R.color.cool_grey))

        // Highlight selected option
        priceTextView?.setTextColor(context.getColor(R.color.bright_aqua_color))
        titleTextView?.setTextColor(context.getColor(R.color.bright_aqua_color))

        // Update option
        key = option

    }


}
