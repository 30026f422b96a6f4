// Stand-in for the Google Mobile Ads SDK's initialization internals: the adapter provider handed to
// the settings client (the stand-in has no mediation adapters).
package shared;

public final class AdsProvider {
}
