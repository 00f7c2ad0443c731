/*
 * Works out one device UUID per process and caches it in a static field. It first reads the stored
 * id from SharedPreferences; otherwise it derives one from ANDROID_ID or picks one at random, then
 * stores it. Later constructor calls reuse the static value, so every instance returns the same
 * UUID.
 */
package com.ay.shakemountain.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A device id for requests made while logged out: made once from ANDROID_ID (or at random) and
 * then kept in SharedPreferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static UUID uuid;

    public DeviceUuidFactory(Context context) {
        // Locks on the class so that two concurrent first constructions compute and store only one
        // UUID.
        synchronized (DeviceUuidFactory.class) {
            if (uuid == null) {
                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                String id = prefs.getString(PREFS_DEVICE_ID, null);
                if (id != null) {
                    uuid = UUID.fromString(id);
                } else {
                    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // 9774d56d682e549c is the id many old devices share
                    if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                        // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always gives
                        // the same UUID, even after the preference is cleared.
                        uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
                    } else {
                        uuid = UUID.randomUUID();
                    }
                    // apply writes in the background; the static field already serves the value
                    // for this process.
                    prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
