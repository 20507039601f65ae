/*
 * Adds JSON conversion on top of the door preference store. Each raw getter and setter is
 * forwarded to the DoorPreferenceImpl singleton, and typed helpers use Gson to turn stored strings
 * into a list of Door, a DoorBean or an XGPushTextMessage and back. The helper is itself a lazy
 * singleton bound to the host application context. Reads and writes of server data and the chosen
 * door are logged under the tag fine, and door lists under doors.
 */
package com.alvalin.tws.phoneside.wallet.door.preference;

import Pace.Door;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvalin.tws.phoneside.wallet.door.bean.DoorBean;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.tws.sharelib.util.HostProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharedPreferenceHelper implements DoorPreference {
    private static SharedPreferenceHelper mInstance = null;
    private Context mContext = HostProxy.getApplication();
    /**
     * Field initializers run in order, so mContext is already set when the preference store is
     * fetched with it.
     */
    private DoorPreference doorPreference = DoorPreferenceImpl.getInstance(this.mContext);

    private SharedPreferenceHelper() {
    }

    public static SharedPreferenceHelper getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreferenceHelper.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreferenceHelper();
                }
            }
        }
        return mInstance;
    }

    public String getCompanyDoors() {
        return this.doorPreference.getCompanyDoors();
    }

    public ArrayList<Door> getDoors() {
        String json = getCompanyDoors();
        Log.d("doors", "door gson:" + json);
        // Null means no list was ever stored, and callers then get null rather than an empty list.
        if (json != null) {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds Door objects
            // rather than generic maps.
            return (ArrayList) new Gson().fromJson(json, (Type) new TypeToken<ArrayList<Door>>() {
            }.getType());
        }
        return null;
    }

    public String getServerData() {
        Log.d("fine", "get serverData:" + this.doorPreference.getServerData());
        return this.doorPreference.getServerData();
    }

    public String getSetDoor() {
        Log.d("fine", "get getSetDoor:" + this.doorPreference.getSetDoor());
        return this.doorPreference.getSetDoor();
    }

    public DoorBean getSetedDoor() {
        String doorStr = getSetDoor();
        if (doorStr != null) {
            return (DoorBean) new Gson().fromJson(doorStr, DoorBean.class);
        }
        return null;
    }

    public XGPushTextMessage getXgMsg() {
        // Server data is read twice, once to test and once to parse, so the getter logs it twice.
        if (getServerData() != null) {
            return (XGPushTextMessage) new Gson().fromJson(getServerData(), XGPushTextMessage.class);
        }
        return null;
    }

    public boolean isAddCompanyDoorSuccess() {
        return this.doorPreference.isAddCompanyDoorSuccess();
    }

    public boolean isFirstAddDoor() {
        return this.doorPreference.isFirstAddDoor();
    }

    public boolean isFirstUse() {
        return this.doorPreference.isFirstUse();
    }

    /**
     * Appends rather than replaces: with two doors stored and three passed, five are written back,
     * and duplicates are kept. A null argument writes nothing, and when no list is stored the
     * argument alone is saved.
     */
    public void saveDoors(ArrayList<Door> doors) {
        ArrayList<Door> doorBeen = getDoors();
        if (doorBeen != null && doors != null) {
            for (Door d : doors) {
                doorBeen.add(d);
            }
            Log.d("doors", "save doors  and before :" + new Gson().toJson(doorBeen));
            setCompanyDoors(new Gson().toJson(doorBeen));
        } else if (doors != null) {
            setCompanyDoors(new Gson().toJson(doors));
            Log.d("doors", "save doors :" + new Gson().toJson(doors));
        }
    }

    public void saveSetedDoor(DoorBean doorBean) {
        String doorJsonStr = new Gson().toJson(doorBean);
        setSetDoor(doorJsonStr);
    }

    public void saveXgContent(XGPushTextMessage xgPushTextMessage) {
        Log.d("fine", "save xg TextMessage:");
        // A null message is ignored, which leaves any message stored earlier in place.
        if (xgPushTextMessage != null) {
            String strXgMsg = new Gson().toJson(xgPushTextMessage);
            setServerData(strXgMsg);
        }
    }

    public void setAddCompanyDoorSuccess(boolean isAdded) {
        this.doorPreference.setAddCompanyDoorSuccess(isAdded);
    }

    public void setCompanyDoors(String doorJsonArray) {
        this.doorPreference.setCompanyDoors(doorJsonArray);
    }

    public void setFirstAddDoor(boolean f) {
        this.doorPreference.setFirstAddDoor(f);
    }

    public void setFirstUse(boolean f) {
        this.doorPreference.setFirstUse(f);
    }

    public void setServerData(String serverData) {
        Log.d("fine", "setServerData :" + serverData);
        this.doorPreference.setServerData(serverData);
    }

    public void setSetDoor(String doorJsonStr) {
        Log.d("fine", "setSetDoor :" + doorJsonStr);
        this.doorPreference.setSetDoor(doorJsonStr);
    }
}
