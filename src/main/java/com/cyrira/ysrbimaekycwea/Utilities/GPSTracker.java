/*
 * Reads a cached last known position once, in the constructor, trying GPS first and then the
 * network provider; it never asks for fresh updates. Callers should check canGetLocation before
 * trusting the coordinates, which read 0.0 when no fix was found. getAddress turns coordinates
 * into the first geocoded address line, or falls back to the raw pair.
 */
package com.cyrira.ysrbimaekycwea.Utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

// The device's last known position and its address, for the forms.
public class GPSTracker {

    private final Context context;
    private Location location;

    /**
     * Permission is not checked here; a SecurityException from a missing grant is swallowed below
     * and leaves location null.
     */
    @SuppressLint("MissingPermission")
    public GPSTracker(Context context, Activity activity) {
        this.context = context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    // The null check keeps the first provider that yields a fix, so GPS wins when
                    // both have one; getLastKnownLocation may itself return null, which lets the
                    // network provider try.
                    if (location == null && manager.isProviderEnabled(provider)) {
                        location = manager.getLastKnownLocation(provider);
                    }
                } catch (SecurityException | IllegalArgumentException ignored) {
                }
            }
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0.0 : location.getLongitude();
    }

    public String getAddressLine(Context context) {
        return getAddress(getLatitude(), getLongitude());
    }

    public String getAddress(double latitude, double longitude) {
        try {
            // Geocoder's getFromLocation is synchronous and may use the network, so this call can
            // block its thread.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception ignored) {
        }
        // The fallback covers both no result and any failure, for example 17.5 and 78.4 give
        // "17.5,78.4".
        return latitude + "," + longitude;
    }
}
