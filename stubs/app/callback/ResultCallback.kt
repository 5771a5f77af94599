// Stand-in for a Firebase components interop type (firebase-components), which no registry here
// serves: what is told the value of a deferred component once it is available.
package app.callback

import app.result.ResultValue

interface ResultCallback {
    fun onResult(result: ResultValue?)
}
