/*
 * Sets up the emulated device for the screen tests: Wi-Fi on or off with mobile data always
 * disconnected, which intents any installed app answers, and a launch of the app's launcher
 * activity. Each call changes shared Robolectric state for the rest of the running test.
 */
package com.rennevia.hindijokes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The phone as the host gives it: Wi-Fi connected or not (mobile data off), and a browser. */
class Phone {
    /** Starts the app as the launcher does, from the package manager's launch intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(boolean online) throws ClassNotFoundException {
        online(online);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent's component; the unchecked cast means the
        // caller's type must match that activity.
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static void online(boolean connected) {
        ShadowConnectivityManager connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", connected));
        // Mobile is always reported disconnected, so the online state depends only on the Wi-Fi
        // flag.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Sets the type name by reflection so code reading getTypeName sees WIFI or MOBILE.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /** Only the apps installed here answer an intent: a browser for https pages, or none. */
    static void installedApps(boolean browser) {
        // From here startActivity fails for any intent that no registered activity resolves,
        // instead of recording it. With browser false nothing is added, but a browser added
        // earlier in the same test stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        if (browser) {
            ComponentName component = new ComponentName("org.example.browser", "org.example.browser.Browser");
            IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
            https.addCategory(Intent.CATEGORY_DEFAULT);
            https.addDataScheme("https");
            // Registers the component before attaching its https VIEW filter to it.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, https);
        }
    }
}
