package com.evvonix.rechargelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.evvonix.rechargelibrary.util.AppUtil;
import com.evvonix.rechargelibrary.util.EncryptionUtil;
import com.evvonix.rechargelibrary.util.Util;
import com.evvonix.rechargelibrary.util.XXTea;

import org.junit.Test;

/** The recharge gateway's sealing: what one side seals for a timestamp, the other opens with it alone. */
public class LntSealTest {

    @Test
    public void dataSealedForATimestampOpensWithItAndNotWithAnother() throws Exception {
        String json = "{\"pki\":\"01\",\"toreader\":[\"0105 00B0950808 9000 00 00\"],\"name\":\"岭南通\"}";
        String sealed = Util.encrypt("1765700000000", EncryptionUtil.encodeStr(json))[3];

        assertEquals(json, AppUtil.appDeData("1765700000000", sealed));
        assertNotEquals(json, XXTea.decrypt(sealed, "UTF-8", Util.MD5("1765700000001")));
    }
}
