/*
 * Maps a tapped visa option index to navigation from VisaInfoActivity. Each branch logs an event,
 * reads the first target country of activity.visaInfo, stores values in VisaInfoActivity's
 * companion fields or in the activity's own fields, then opens a screen: 0 opens VisaTypeActivity,
 * 3 opens EmbassyInfoActivity, and 1, 2 and 4 set cardTitle, description and imageUri2 and call
 * openDocumentsRequired. visaInfo must already hold at least one target country, as
 * VisaInfoCallback sets it, or the !! and [0] reads throw.
 */
package app.visa.listeners

import android.content.Intent
import com.torteno.planyourtrip.visainfo.EmbassyInfoActivity
import com.torteno.planyourtrip.visainfo.VisaInfoActivity
import com.torteno.planyourtrip.visainfo.VisaTypeActivity

class VisaInfoOptionHandler(private val activity: VisaInfoActivity) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // Index 4 goes to the else branch, and any index outside 0 to 4 matches no when branch and
        // does nothing.
        if (i != 4) {
            when (i) {
                0 -> {
                    activity.myFirebaseEvents.logAction("VisaInfo", "VisaInfo_VisaType")
                    // The photo of the first visa type is used, so an empty visatype list throws
                    // before the screen opens.
                    VisaInfoActivity.imageUri = activity.visaInfo.targetCountries!![0].visatype[0].photo
                    activity.startActivity(Intent(activity, VisaTypeActivity::class.java).putExtra("country", activity.country))
                }
                1 -> {
                    activity.myFirebaseEvents.logAction("VisaInfo", "VisaInfo_HealthInsurance")
                    VisaInfoActivity.imageUri = activity.visaInfo.targetCountries!![0].healthAndInsurance.photo
                    val cards = activity.cards
                    // The title comes from activity.cards at the tapped index, so for index 1 the
                    // list needs at least two cards.
                    activity.cardTitle = cards[i].cardName
                    activity.description = activity.visaInfo.targetCountries!![0].healthAndInsurance.description
                    activity.imageUri2 = activity.visaInfo.targetCountries!![0].healthAndInsurance.photo
                    VisaInfoActivity.openDocumentsRequired(activity)
                }
                3 -> {
                    activity.myFirebaseEvents.logAction("VisaInfo", "VisaInfo_EmbassyInfo")
                    // The first embassy entry supplies address, email, contact and image, and an
                    // empty embassyInfo list throws here.
                    VisaInfoActivity.address = activity.visaInfo.targetCountries!![0].embassyInfo[0].address
                    VisaInfoActivity.email = activity.visaInfo.targetCountries!![0].embassyInfo[0].email
                    VisaInfoActivity.contact = activity.visaInfo.targetCountries!![0].embassyInfo[0].phoneNumber
                    VisaInfoActivity.imageUri = activity.visaInfo.targetCountries!![0].embassyInfo[0].photo
                    // Only the country goes in the intent, and the embassy details are held in the
                    // static fields set above.
                    activity.startActivity(Intent(activity, EmbassyInfoActivity::class.java).putExtra("country", activity.country))
                }
                2 -> {
                    activity.myFirebaseEvents.logAction("VisaInfo", "VisaInfo_DocumentsRequired")
                    VisaInfoActivity.imageUri = activity.visaInfo.targetCountries!![0].documentsRequired.photo
                    val cards = activity.cards
                    // For index 2, activity.cards must hold at least three cards.
                    activity.cardTitle = cards[i].cardName
                    activity.description = activity.visaInfo.targetCountries!![0].documentsRequired.description
                    activity.imageUri2 = activity.visaInfo.targetCountries!![0].documentsRequired.photo
                    VisaInfoActivity.openDocumentsRequired(activity)
                }
            }
        } else {
            activity.myFirebaseEvents.logAction("VisaInfo", "VisaInfo_ExtensionAndOverstay")
            val cards = activity.cards
            VisaInfoActivity.imageUri = activity.visaInfo.targetCountries!![0].extensionAndOverstay.photo
            // Here i is 4, so activity.cards must hold at least five cards.
            activity.cardTitle = cards[i].cardName
            activity.description = activity.visaInfo.targetCountries!![0].extensionAndOverstay.description
            activity.imageUri2 = activity.visaInfo.targetCountries!![0].extensionAndOverstay.photo
            VisaInfoActivity.openDocumentsRequired(activity)
        }
    }
}
