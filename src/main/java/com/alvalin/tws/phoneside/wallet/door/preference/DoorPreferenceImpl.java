/*
 * Persists the door settings in one private SharedPreferences file named door_preference, each
 * value under a fixed key. Getters read straight from the file and each setter opens its own
 * editor for one key, so this object caches nothing.
 */
package com.alvalin.tws.phoneside.wallet.door.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class DoorPreferenceImpl implements DoorPreference {
    /**
     * Built once by getInstance and then shared; the Context given on that first call is the one
     * kept.
     */
    private static DoorPreferenceImpl sInstance = null;
    private Context mContext;
    private String mPreferenceName = "door_preference";
    private SharedPreferences mSharedPreference;

    private DoorPreferenceImpl(Context context) {
        this.mContext = context;
        // Only this app can read the file.
        this.mSharedPreference = this.mContext.getSharedPreferences(this.mPreferenceName, Context.MODE_PRIVATE);
    }

    public static DoorPreferenceImpl getInstance(Context context) {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (DoorPreferenceImpl.class) {
                if (sInstance == null) {
                    sInstance = new DoorPreferenceImpl(context);
                }
            }
        }
        return sInstance;
    }

    public String getCompanyDoors() {
        // Yields null until a value has been stored under this key.
        return this.mSharedPreference.getString("CompanyDoors", null);
    }

    public String getServerData() {
        return this.mSharedPreference.getString("ServerData", null);
    }

    public String getSetDoor() {
        return this.mSharedPreference.getString("SetDoor", null);
    }

    public boolean isAddCompanyDoorSuccess() {
        return this.mSharedPreference.getBoolean("AddCompanyDoorSuccess", false);
    }

    public boolean isFirstAddDoor() {
        // Both first-use flags read as true until a setter stores false.
        return this.mSharedPreference.getBoolean("FirstAddDoor", true);
    }

    public boolean isFirstUse() {
        return this.mSharedPreference.getBoolean("FirstUse", true);
    }

    public void setAddCompanyDoorSuccess(boolean isAdded) {
        // commit() writes synchronously and returns whether it succeeded; that result is dropped
        // here and in the other setters.
        this.mSharedPreference.edit().putBoolean("AddCompanyDoorSuccess", isAdded).commit();
    }

    public void setCompanyDoors(String doorJsonArray) {
        this.mSharedPreference.edit().putString("CompanyDoors", doorJsonArray).commit();
    }

    public void setFirstAddDoor(boolean f) {
        this.mSharedPreference.edit().putBoolean("FirstAddDoor", f).commit();
    }

    public void setFirstUse(boolean f) {
        this.mSharedPreference.edit().putBoolean("FirstUse", f).commit();
    }

    public void setServerData(String serverData) {
        this.mSharedPreference.edit().putString("ServerData", serverData).commit();
    }

    public void setSetDoor(String doorJsonStr) {
        this.mSharedPreference.edit().putString("SetDoor", doorJsonStr).commit();
    }
}
