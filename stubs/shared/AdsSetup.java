// Stand-in for the Google Mobile Ads SDK's initialization internals (the mobile-ads settings manager
// App.onCreate drives): one setup per process holding the client, its lock and state flags.
package shared;

import android.content.Context;

import wrap.Wrapper;

public final class AdsSetup {
    private static AdsSetup instance;

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public Client client;
    public DefaultInitStatus initStatus;

    public static synchronized AdsSetup getInstance() {
        if (instance == null) instance = new AdsSetup();
        return instance;
    }

    public void ensureClient(Context context) {
        if (client == null) client = new Client(this, context.getApplicationContext());
    }

    /** The stand-in's version; it does not end in "0", so App installs the default init status. */
    public String versionString() {
        return "stand-in-1";
    }

    /** The settings client: records its provider and marks the setup initialized. */
    public static final class Client {
        private final AdsSetup setup;
        final Context context;
        AdsProvider provider;
        Wrapper wrapped;

        Client(AdsSetup setup, Context context) {
            this.setup = setup;
            this.context = context;
        }

        public void setProvider(AdsProvider provider) {
            this.provider = provider;
        }

        public void initialize() {
            setup.initialized = true;
        }

        public void submitWrapped(String appId, Wrapper wrapper) {
            this.wrapped = wrapper;
        }
    }
}
