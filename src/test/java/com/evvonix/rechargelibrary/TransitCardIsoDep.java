/*
 * A Robolectric shadow of IsoDep whose transceive passes each APDU to the card TransitCard.present
 * returns and gives back its reply; with no card present it throws TagLostException, as a removed
 * tag would.
 */
package com.evvonix.rechargelibrary;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import transitcard.TransitCard;

/** A tag's IsoDep link reaches the transit card held to the phone, while one is there. */
@Implements(IsoDep.class)
public class TransitCardIsoDep extends ShadowIsoDep {

    @Implementation
    @Override
    protected byte[] transceive(byte[] apdu) throws TagLostException {
        TransitCard card = TransitCard.present();
        if (card == null) {
            throw new TagLostException();
        }
        return card.process(apdu);
    }
}
