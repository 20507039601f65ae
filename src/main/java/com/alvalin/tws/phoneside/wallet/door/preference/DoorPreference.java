/*
 * Declares the stored door settings as getter and setter pairs, three JSON strings and three
 * boolean flags, each with a declared default; DoorPreferenceImpl stores them and
 * SharedPreferenceHelper forwards to that store.
 */
package com.alvalin.tws.phoneside.wallet.door.preference;

import com.cocosw.favor.AllFavor;
import com.cocosw.favor.Default;

@AllFavor
public interface DoorPreference {
    @Default("null")
    String getCompanyDoors();

    @Default("null")
    String getServerData();

    @Default("null")
    String getSetDoor();

    @Default("false")
    boolean isAddCompanyDoorSuccess();

    @Default("true")
    boolean isFirstAddDoor();

    @Default("true")
    boolean isFirstUse();

    void setAddCompanyDoorSuccess(boolean z);

    void setCompanyDoors(String str);

    void setFirstAddDoor(boolean z);

    void setFirstUse(boolean z);

    void setServerData(String str);

    void setSetDoor(String str);
}
