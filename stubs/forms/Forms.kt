// Stand-in for the User Messaging Platform's consent-form dismissed listener, which no registry
// here serves, under the name app.ads.binder.Dispatcher uses; its result is a UMP FormError.
package forms

import com.google.android.ump.FormError

interface FormDismissListener {
    fun onDismissed(b: FormError)
}
