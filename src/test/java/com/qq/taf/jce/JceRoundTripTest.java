package com.qq.taf.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import TRom.AppletStatus;
import TRom.CardBaseInfo;
import TRom.CardStatusContext;
import TRom.CommonPersonalRsp;
import TRom.DeviceBaseInfo;
import TRom.InstallAppletRsp;
import TRom.OrderReqParam;
import TRom.ResetReq;
import TRom.SSDStatus;
import TRom.TSMHead;

/** Each kind of field, written by a TRom struct and read back into a new one. */
public class JceRoundTripTest {

    private static <T extends JceStruct> T roundTrip(JceStruct written, T read) {
        JceOutputStream os = new JceOutputStream();
        written.writeTo(os);
        read.readFrom(new JceInputStream(os.toByteArray()));
        return read;
    }

    @Test
    public void numbersOfEverySizeKeepTheirValue() {
        OrderReqParam param = new OrderReqParam();
        param.iTotalFee = 5_000_000_000L;
        param.iRetryPay = -1;
        param.ePayType = 300;
        param.iActivityFlag = 70_000;
        param.iOpenCardFee = 0;
        OrderReqParam read = roundTrip(param, new OrderReqParam());
        assertEquals(param, read);
        assertEquals(5_000_000_000L, read.iTotalFee);
        assertEquals(-1, read.iRetryPay);

        AppletStatus status = roundTrip(new AppletStatus("A0", 3, "SD", (byte) -2), new AppletStatus());
        assertEquals(-2, status.flag);

        CommonPersonalRsp rsp = new CommonPersonalRsp(0, null, false);
        assertFalse(roundTrip(rsp, new CommonPersonalRsp()).bFinishPersonal);
    }

    @Test
    public void shortAndLongStringsKeepTheirText() {
        OrderReqParam param = new OrderReqParam();
        param.sBody = "岭南通 充值";
        char[] longText = new char[300];
        Arrays.fill(longText, 'x');
        param.sDetail = new String(longText);
        OrderReqParam read = roundTrip(param, new OrderReqParam());
        assertEquals("岭南通 充值", read.sBody);
        assertEquals(param.sDetail, read.sDetail);
    }

    @Test
    public void bytesKeepTheirContent() {
        byte[] data = {0, 1, -1, 127, -128};
        InstallAppletRsp read = roundTrip(new InstallAppletRsp(0, 2, data), new InstallAppletRsp());
        assertArrayEquals(data, read.vData);
        assertEquals(2, read.eInstallAppletStep);
    }

    @Test
    public void nestedStructsAreReadIntoNewInstances() {
        TSMHead head = new TSMHead();
        head.stDeviceBase = new DeviceBaseInfo("watch-1", "model");
        head.stCardBase = new CardBaseInfo("CPLC01");
        ResetReq read = roundTrip(new ResetReq(head, "A000000151000000"), new ResetReq());
        assertEquals(head, read.stTSMHead);
        assertEquals("A000000151000000", read.AID);
        assertEquals("CPLC01", read.stTSMHead.stCardBase.sCPLC);
    }

    @Test
    public void listsOfStructsAndStringsKeepTheirItems() {
        ArrayList<AppletStatus> apps = new ArrayList<>();
        apps.add(new AppletStatus("9156000014010001", 3, "SD1", (byte) 0));
        apps.add(new AppletStatus("5943542E55534552", 2, "SD2", (byte) 1));
        ArrayList<SSDStatus> ssds = new ArrayList<>();
        CardStatusContext context = new CardStatusContext("A000000151000000", 7, ssds, apps, 1);
        CardStatusContext read = roundTrip(context, new CardStatusContext());
        assertEquals(context, read);
        assertEquals("SD2", read.appList.get(1).sdAID);

        ArrayList<String> apdus = new ArrayList<>(Arrays.asList("00A40400", "80E60C00"));
        CommonPersonalRsp rsp = roundTrip(new CommonPersonalRsp(0, apdus, true), new CommonPersonalRsp());
        assertEquals(apdus, rsp.vAPDU);
    }

    @Test
    public void absentFieldsGiveTheCallersDefaults() {
        JceInputStream empty = new JceInputStream(new byte[0]);
        assertEquals(7, empty.read(7, 3, false));
        assertNull(empty.readString(1, false));
    }

    @Test(expected = JceDecodeException.class)
    public void aMissingRequiredFieldIsAnError() {
        new JceInputStream(new byte[0]).read(0, 0, true);
    }
}
