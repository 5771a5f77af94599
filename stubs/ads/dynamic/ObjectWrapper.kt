// Stand-in for the Play services object wrapper (play-services-basement), which no registry here
// serves, under the name app.ads.binder.AppOpenFullScreenCallbackWrapper uses; it is a
// wrapper.ObjectWrapper.
package ads.dynamic

class ObjectWrapper(value: Any?) : wrapper.ObjectWrapper(value)
