// Stand-in for the handler of a dismissed consent form, which app.ads.binder.Dispatcher hands the
// form's result to; no class of the app implements it.
package com.torteno.planyourtrip.ui

import forms.FormResult

interface FormDismissHandler {
    fun handle(result: FormResult)
}
