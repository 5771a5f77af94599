// Stand-in for an internal type of the Google Mobile Ads SDK (play-services-ads), which no registry
// here serves: the wrapper of a mediation adapter, holding the listener its events go to.
package ads.mediation

class MediationAdapterWrapper(@JvmField var adapterListener: Any?)
