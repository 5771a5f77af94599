// Stand-in for the Google Mobile Ads SDK's logger (play-services-ads), which no registry here
// serves, under the name app.ads.binder.Dispatcher uses; it is ads.logging.Logger.
package adlog

typealias AdLogger = ads.logging.Logger
