// Stands in for the Baidu location SDK's LocationClient (not on Maven Central): start() answers each listener with the
// device's last GPS fix (its address in the fix's extra "address"); without one, with the place that the system property
// pda.location names ("latitude,longitude,address", default DEFAULT_PLACE), or with "no fix", as the SDK does without a
// signal, when pda.location is "none".
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** Where the device is when it has no GPS fix and pda.location is not given: net 310001's address. */
    public static final String DEFAULT_PLACE = "31.2035,121.5914,上海市浦东新区张江路1号";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            Location fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            BDLocation location = fix == null ? place(System.getProperty("pda.location", DEFAULT_PLACE))
                    : new BDLocation(fix.getLatitude(), fix.getLongitude(),
                    fix.getExtras() == null ? null : fix.getExtras().getString("address"));
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    /** The fix of a "latitude,longitude,address" setting; "none" (or anything else) is no fix. */
    static BDLocation place(String setting) {
        String[] p = setting.split(",", 3);
        try {
            return new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), p.length > 2 ? p[2].trim() : "");
        } catch (RuntimeException e) {
            return new BDLocation();
        }
    }

    public void stop() {
        started = false;
    }
}
