/*
 * Holds the card's state (main AID, issuer SD AID, the last CardStatusContext and a list of
 * InstanceRecords) and mirrors the records to CardStorage as a JSON array keyed by the issuer SD
 * AID. loadCardState fills everything from storage, and updateCardStatus rebuilds the records from
 * a card status response, keeping only whitelisted AIDs. Each method that changes a record ends in
 * saveInstances, so the issuer SD AID should be set before such calls. Applet and SSD lookups
 * return null while no card status is held; setAppletStatus and setSsdStatus change only that
 * in-memory status.
 */
package pridavia.cardstate;

import TRom.AppletStatus;
import TRom.CardStatusContext;
import TRom.SSDStatus;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pridavia.task.AidWhitelist;
import pridavia.util.ApduBuilder;
import pridavia.util.CardStorage;

public class CardStateManager {
    private String issuerSdAid = null;
    private String mainAid = null;
    private CardStatusContext cardStatus = null;
    private JSONArray instancesJson = null;
    private String currentAid = null;
    private String cplc = null;
    private List<InstanceRecord> instances = new ArrayList<>();

    public CardStateManager() {
        currentAid = mainAid;
    }

    /**
     * Only 1 and 2 are saved as they are; any other install state is saved as 0, e.g. a state of 5
     * is saved as 0.
     */
    private int mapStatusCode(int code) {
        switch (code) {
        case 1:
        case 2:
            return code;
        default:
            return 0;
        }
    }

    private int boolToInt(boolean b) {
        return b ? 1 : 0;
    }

    /**
     * Only the first record whose id matches exactly, case included, changes; storage is rewritten
     * even when no record matches.
     */
    private void setInstanceActive(String aid, boolean active) {
        for (InstanceRecord rec : instances) {
            if (rec.instanceId.equals(aid)) {
                rec.active = active;
                break;
            }
        }
        saveInstances();
    }

    /**
     * Appends to the current list without clearing it. Missing keys give an empty id and an
     * install state of 0, and a record is active only when the stored flag is exactly 1.
     */
    private void loadInstances() {
        for (int i = 0; i < instancesJson.length(); ++i) {
            JSONObject iJson = instancesJson.optJSONObject(i);
            String id = iJson.optString("instance_id");
            int install = iJson.optInt("instance_install");
            boolean active = iJson.optInt("instance_active") == 1;
            InstanceRecord rec = new InstanceRecord(id, install, active);
            instances.add(rec);
        }
    }

    /**
     * Rebuilds the stored JSON from the records.
     */
    private void saveInstances() {
        // The whole array is rebuilt from the records on every call and then saved under the
        // current issuer SD AID.
        instancesJson = new JSONArray();
        for (InstanceRecord rec : instances) {
            JSONObject recJson = new JSONObject();
            try {
                recJson.put("instance_id", rec.instanceId);
                recJson.put("instance_install", mapStatusCode(rec.installState));
                recJson.put("instance_active", boolToInt(rec.active));
                instancesJson.put(recJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CardStorage.saveInstances(issuerSdAid, instancesJson.toString());
    }

    public void loadCardState() {
        // Runs only while no instance JSON is held, so a repeat call after a successful load does
        // nothing. A missing main AID falls back to a built-in default, and an empty issuer SD AID
        // skips loading both the instances and the card status.
        if (instancesJson == null || instancesJson.length() <= 0) {
            String aid = CardStorage.loadMainAid();
            String sdAid = CardStorage.loadIssuerSdAid();
            mainAid = TextUtils.isEmpty(aid)
                    ? "A000000151000000"
                    : aid;
            issuerSdAid = TextUtils.isEmpty(sdAid)
                    ? ""
                    : sdAid;
            if (!TextUtils.isEmpty(issuerSdAid)) {
                String json = CardStorage.loadInstances(issuerSdAid);
                try {
                    // On a parse failure instancesJson stays null, so no records are loaded and a
                    // later call will try again.
                    instancesJson = new JSONArray(json);
                } catch (JSONException e) {
                    instancesJson = null;
                    e.printStackTrace();
                }
                if (instancesJson != null) {
                    loadInstances();
                }
                cardStatus = (CardStatusContext) CardStorage.loadCardStatus(issuerSdAid);
            }
        }
    }

    public void updateCardStatus(CardStatusContext rsp) {
        // The response replaces the main AID and the card status, and the old records are dropped
        // before rebuilding.
        mainAid = rsp.mainAID;
        cardStatus = rsp;
        instances.clear();
        for (AppletStatus as : cardStatus.appList) {
            if (!AidWhitelist.isKnownAid(as.AID)) {
                continue;
            }
            int installStatus = 0;
            // Card status 3 becomes install state 2, status 2 becomes 1, and every other status
            // becomes 0.
            switch (as.status) {
            case 3:
                installStatus = 2;
                break;
            case 2:
                installStatus = 1;
                break;
            default:
                break;
            }
            // Records built here take the two-argument constructor, so each starts active until
            // refreshActive or a toggle changes it.
            InstanceRecord rec = new InstanceRecord(as.AID, installStatus);
            instances.add(rec);
        }
        saveInstances();
        CardStorage.saveMainAid(mainAid);
        // The status is stored under the existing issuer SD AID; this method does not change that
        // AID.
        CardStorage.saveCardStatus(issuerSdAid, rsp);
    }

    /** The card's CPLC as read from the card in this run, else as stored. */
    public String getCplc() {
        return TextUtils.isEmpty(cplc) ? CardStorage.loadCplc() : cplc;
    }

    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    /**
     * Reads storage every time and ignores any value passed to setCplc.
     */
    public String getCachedCplc() {
        return CardStorage.loadCplc();
    }

    /** The AID of the instance on the card, or "" when the card does not hold it. */
    public String findAidByInstance(String instanceId) {
        // The id match ignores case, and the record must have an install state above 0 before its
        // AID is built.
        for (InstanceRecord rec : instances) {
            if (rec.instanceId.equalsIgnoreCase(instanceId) && rec.installState > 0) {
                return ApduBuilder.forAid(rec.instanceId);
            }
        }
        return "";
    }

    public void setCurrentAid(String aid) {
        currentAid = aid;
    }

    /**
     * Exact, case-sensitive match. The value is kept as given in memory, but saveInstances writes
     * any value other than 1 or 2 as 0.
     */
    public void setInstallState(String aid, int status) {
        for (InstanceRecord rec : instances) {
            if (rec.instanceId.equals(aid)) {
                rec.installState = status;
                break;
            }
        }
        saveInstances();
    }

    public String getCurrentAid() {
        return currentAid;
    }

    /**
     * Changes only the in-memory status and is not persisted.
     */
    public void setSsdStatus(String aid, int status) {
        if (cardStatus == null) {
            return;
        }
        for (SSDStatus ssd : cardStatus.ssdList) {
            if (aid.equalsIgnoreCase(ssd.AID)) {
                ssd.status = status;
                break;
            }
        }
    }

    /**
     * An unknown AID also gives false.
     */
    public boolean isInstanceActive(String aid) {
        for (InstanceRecord rec : instances) {
            if (rec.instanceId.equals(aid)) {
                return rec.active;
            }
        }
        return false;
    }

    public String getInstancesJson() {
        // Empty string when nothing was loaded or the array has no entries.
        if (instancesJson == null || instancesJson.length() <= 0) {
            return "";
        }
        return instancesJson.toString();
    }

    /**
     * A parsed state of 0 marks the record inactive and 1 marks it active; any other value leaves
     * the flag as it was. The result is then saved.
     */
    public void refreshActive(String issuerSdId) {
        for (InstanceRecord rec : instances) {
            int ret = ApduBuilder.parseActiveState(issuerSdId, rec.instanceId);
            if (ret == 0) {
                rec.active = false;
            } else if (ret == 1) {
                rec.active = true;
            }
        }
        saveInstances();
    }

    public void setAppletStatus(String aid, int status) {
        if (cardStatus == null) {
            return;
        }
        for (AppletStatus appStatus : cardStatus.appList) {
            if (appStatus.AID.equalsIgnoreCase(aid)) {
                appStatus.status = status;
                break;
            }
        }
    }

    /**
     * Returns the internal list itself, so changes made by a caller are saved only at the next
     * saveInstances.
     */
    public List<InstanceRecord> getInstances() {
        return instances;
    }

    public void deactivateInstance(String aid) {
        setInstanceActive(aid, false);
    }

    public String getIssuerSdAid() {
        return issuerSdAid;
    }

    public void activateInstance(String aid) {
        setInstanceActive(aid, true);
    }

    public String getMainAid() {
        return mainAid;
    }

    public void setIssuerSdAid(String aid) {
        issuerSdAid = aid;
    }

    /**
     * Matches the AID ignoring case; gives null when no status is held or no applet matches.
     */
    public AppletStatus findApplet(String aid) {
        if (cardStatus == null) {
            return null;
        }
        for (AppletStatus appStatus : cardStatus.appList) {
            if (appStatus.AID.equalsIgnoreCase(aid)) {
                return appStatus;
            }
        }
        return null;
    }

    /**
     * Gives null both for an unknown applet and for an applet whose security domain is the main
     * AID, compared ignoring case.
     */
    public String findSdAid(String appAid) {
        String sdAid = null;
        AppletStatus appStatus = findApplet(appAid);
        if (appStatus != null) {
            sdAid = appStatus.sdAID;
            if (sdAid.equalsIgnoreCase(mainAid)) {
                sdAid = null;
            }
        }
        return sdAid;
    }

    /**
     * Matches the SSD AID ignoring case; gives null when no status is held or nothing matches.
     */
    public SSDStatus findSsd(String aid) {
        if (cardStatus == null) {
            return null;
        }
        for (SSDStatus ssd : cardStatus.ssdList) {
            if (aid.equalsIgnoreCase(ssd.AID)) {
                return ssd;
            }
        }
        return null;
    }
}
