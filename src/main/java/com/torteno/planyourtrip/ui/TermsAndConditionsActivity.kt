/*
 * Shows the terms screen with a back arrow that calls onBackPressed.
 */
package com.torteno.planyourtrip.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.torteno.planyourtrip.R

class TermsAndConditionsActivity : BaseActivity() {

    lateinit var ivBack: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_and_conditions)
        ivBack = findViewById(R.id.btnBackArrow)
        ivBack.setOnClickListener { onBackArrowClick(it) }
        val lang = sharePrefs.getLocaleLanguage()
        // Only the exact tag "ar" turns the arrow 180 degrees so that it points the other way.
        if (lang == "ar") {
            ivBack.rotation = 180f
        }
    }

    fun onBackArrowClick(view: View) {
        onBackPressed()
    }
}
