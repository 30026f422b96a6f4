// Stand-in for the Google Mobile Ads SDK's initialization internals: the init status installed when
// initialization reporting is unavailable; it belongs to one setup.
package shared;

public final class DefaultInitStatus {
    public final AdsSetup setup;

    public DefaultInitStatus(AdsSetup setup) {
        this.setup = setup;
    }
}
