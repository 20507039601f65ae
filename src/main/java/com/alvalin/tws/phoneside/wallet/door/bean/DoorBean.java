/*
 * Carries one door card between screens as a Parcelable, and only its name is readable from
 * outside.
 */
package com.alvalin.tws.phoneside.wallet.door.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A door card bound on the watch: the card's UID in hex, the name the user sees, and whether it
 * is the selected door. The watch keeps and exchanges these as JSON of these fields.
 */
public class DoorBean implements Parcelable {
    private String cardId;
    private String name;
    private boolean selected;

    public DoorBean(String cardId, String name, boolean selected) {
        this.cardId = cardId;
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in createFromParcel: cardId, then name,
        // then selected as an int.
        dest.writeString(cardId);
        dest.writeString(name);
        dest.writeInt(selected ? 1 : 0);
    }

    public static final Creator<DoorBean> CREATOR = new Creator<DoorBean>() {
        @Override
        public DoorBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order.
            // Selected is true only when the int read is 1.
            return new DoorBean(in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public DoorBean[] newArray(int size) {
            return new DoorBean[size];
        }
    };
}
