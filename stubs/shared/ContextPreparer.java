// Stand-in for the Google Mobile Ads SDK's initialization internals: prepares the app context for the
// SDK (keeps the application context).
package shared;

import android.content.Context;

public final class ContextPreparer {
    public static ContextPreparer instance;

    Context context;

    public void prepare(Context context, String appId) {
        this.context = context.getApplicationContext();
    }
}
