// Stand-in for the measurement SDK's OnEventListener (play-services-measurement), which no registry
// here serves: an app's listener of logged measurement events.
package analytics

interface MeasurementEventListener
