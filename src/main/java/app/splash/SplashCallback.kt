package app.splash

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The splash screen's remote-config success callback: it holds the remote config whose fetched
 * values TaskRunnable (type 16) applies to SplashActivity.
 */
class SplashCallback(@JvmField val remoteConfig: FirebaseRemoteConfig)
