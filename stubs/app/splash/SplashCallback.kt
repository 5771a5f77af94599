// Stands in for the splash screen's remote-config success callback (a compiler-made lambda class
// of SplashActivity): it holds the remote config whose fetched values are applied.
package app.splash

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class SplashCallback(@JvmField val remoteConfig: FirebaseRemoteConfig)
