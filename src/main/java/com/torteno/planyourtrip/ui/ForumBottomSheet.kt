/*
 * Shows a bottom sheet with one action: tapping it reads the community link from AppPreferences,
 * opens that link with an ACTION_VIEW intent, and closes the sheet. The layout is inflated without
 * attaching it to the container, because the dialog fragment adds the view itself.
 */
package com.torteno.planyourtrip.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.billing.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torteno.planyourtrip.R

/**
 * Bottom sheet of the community icon on WeatherActivity. "Ask the community" opens the stored
 * community link, as the community icons of the other screens do, and closes the sheet.
 */
class ForumBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_forum, container, false)
        view.findViewById<TextView>(R.id.tvForumAsk).setOnClickListener {
            // The link is read when the tap happens, not when the view is built, so a link stored
            // while the sheet is open is still the one that opens.
            val link = AppPreferences(requireContext()).getDiscordLink()
            // Uri.parse does not validate its input, so whatever string the preference holds
            // becomes the intent's data.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            // The sheet is dismissed only after startActivity returns, so it closes once the view
            // intent has been sent.
            dismiss()
        }
        return view
    }
}
