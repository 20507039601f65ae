/*
 * Builds the bench page under Robolectric after a LinkLove band and a transit card are set up,
 * then takes the page's looper and connect factory by reflection. It checks that the band link the
 * page set up reaches the card: the factory links, powers on and answers one APDU with a fixed
 * reply.
 */
package com.alvalin.lntconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvonix.connectfactorylibrary.ConnectFactoryImpl;
import com.evvonix.rechargelibrary.LntBleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import linklove.LinkLoveBand;
import pridavia.util.HexUtils;
import transitcard.TransitCard;

/** The LinkLove bench page. */
@RunWith(RobolectricTestRunner.class)
public class LntConnectTest {
    @Test
    public void thePageSetsUpItsBandLinkOnItsOwnThreadAndTheLinkReachesTheCard() {
        LntBleTest.bandNear(RuntimeEnvironment.getApplication(), new LinkLoveBand());
        TransitCard.put(new TransitCard("3101000000000210", 990));
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Looper test = ReflectionHelpers.getField(page, "looper");
        // The page's link setup waits on this looper rather than the main one, so it runs only
        // when idled here, before the factory is read.
        shadowOf(test).idle();
        ConnectFactoryImpl factory = ReflectionHelpers.getField(page, "connectFactory");

        assertTrue(LntBleTest.link(factory));
        assertEquals(Boolean.TRUE, factory.powerOn());
        assertEquals("000003de9000", HexUtils.bytesToHex(factory.transmit(HexUtils.hexToBytes("805C000204"))));
    }
}
