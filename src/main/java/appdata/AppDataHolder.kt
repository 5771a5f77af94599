// The app's data holder under the name app.sync.callbacks.ScreenClickHandler uses; it is
// store.AppDataHolder.
package appdata

typealias AppDataHolder = store.AppDataHolder
