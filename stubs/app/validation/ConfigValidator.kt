// Stands in for Play services' Preconditions under the name the app's TaskRunnable uses; it is
// the common.ConfigValidator stand-in.
package app.validation

typealias ConfigValidator = common.ConfigValidator
