// Stand-in for the Google Mobile Ads SDK's object wrapper: carries one object across the SDK boundary.
package wrap;

public final class Wrapper {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
