/*
 * Finds the app's launcher activity through the package manager, builds it under Robolectric with
 * Wi-Fi connected, and prints its title and class. It then walks the content view tree
 * depth-first, printing each identified view's resource name with its text or hint. The networks
 * and network helpers build simulated connectivity, and LoginTest and MainActivityTest call them
 * to choose which networks are up.
 */
package com.talbetec.allfamily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs the launcher activity in Robolectric, on a device with Wi-Fi, and prints what the
 * screen shows. Run it with `mvn -q test -Dtest=Start`; surefire's default patterns leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Networks are set before the activity is built, so any connectivity check during setup
        // sees Wi-Fi.
        networks(true, false);
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity gives null when no activity matches the launcher intent, and reading
        // activityInfo then throws.
        ActivityInfo info = app.getPackageManager().resolveActivity(launcher, 0).activityInfo;
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();
        System.out.println(activity.getTitle() + " (" + info.name + ")");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Views without an id are skipped, since getResourceEntryName needs a real id; the content
        // root is skipped too.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            String text = "";
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // An empty text prints the hint in brackets, and a view with no hint prints
                // [null].
                text = textView.getText().length() > 0 ? textView.getText().toString() : "[" + textView.getHint() + "]";
            }
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + text);
        }
        // Children are visited in layout order after their parent, which gives a depth-first
        // listing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Gives the device its Wi-Fi and mobile networks, named by type as a phone names them. */
    static void networks(boolean wifi, boolean mobile) {
        ShadowConnectivityManager cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        // Clearing first drops whatever networks an earlier call or test left registered.
        cm.clearAllNetworks();
        // Both types are always registered, and only their connected state changes.
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", wifi));
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", mobile));
    }

    private static NetworkInfo network(int type, String typeName, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // The factory call above takes no type name, so mTypeName is set by reflection to WIFI or
        // MOBILE.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }
}
