// Stand-in for a Firebase components interop type (firebase-components), which no registry here
// serves: the value a deferred component provides.
package app.result

interface ResultValue
