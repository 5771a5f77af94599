// Stand-in for the Google Mobile Ads SDK's video options (play-services-ads), which no registry here
// serves, under the name ads.client.FlagsParcelable copies them from.
package config

class FeatureFlags(@JvmField val enabled: Boolean, @JvmField val autoPlay: Boolean, @JvmField val muted: Boolean)
