// Stands in for a marker interface of the SDK family that app.util.MultiHelper was merged from.
package startup

interface Starter
