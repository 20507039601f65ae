/*
 * Stand-in for the card server (outside code that can't be had): an HTTP server on loopback that
 * takes each request struct as JCE bytes posted to /<function> and computes its reply from what
 * it keeps of each card, by CPLC: the applets installed under the issuer's domain, their status
 * (2 installed, 3 personalised), card numbers and balances, and the tokens it has issued for
 * paid orders. It answers SyncRemoteCardStatus, AppInfoQuery (the APDUs that read each tag),
 * Reset, InstallApplet with ReportAPDUResult, and CommonPersonal and CommonRecharge in rounds:
 * APDUs for the card, then the card's last answer back, until the work is finished. As the pay
 * server, it takes orders (UnifiedOrder), tells whether one was paid through the billing
 * stand-in and hands a paid order its token (GetPayResult), lists the card's paid orders that
 * still have work, with their refund state (GetCardStatus), and refunds a paid order whose work
 * is not done (RequestRefund). A token is good for one personalisation or top-up; that of an
 * order that issues and tops up a card is good for the issue (no load), then the top-up.
 */
package cardserver;

import TRom.AppInfoQueryReq;
import TRom.AppInfoQueryRsp;
import TRom.AppletStatus;
import TRom.CardStatusContext;
import TRom.CardStatusContextReq;
import TRom.CardStatusContextRsp;
import TRom.CommonPersonalReq;
import TRom.CommonPersonalRsp;
import TRom.CommonRechargeReq;
import TRom.CommonRechargeRsp;
import TRom.BusCardStatusInfo;
import TRom.GetCardStatusReq;
import TRom.GetCardStatusRsp;
import TRom.GetPayResultReq;
import TRom.GetPayResultRsp;
import TRom.GetPayResultRspParam;
import TRom.InstallAppletReq;
import TRom.InstallAppletRsp;
import TRom.OrderReqParam;
import TRom.OrderRspParam;
import TRom.ReportAPDUResultReq;
import TRom.ReportAPDUResultRsp;
import TRom.RequestRefundReq;
import TRom.RequestRefundRsp;
import TRom.ResetReq;
import TRom.ResetRsp;
import TRom.SSDStatus;
import TRom.TSMHead;
import TRom.TagQuery;
import TRom.UnifiedOrderReq;
import TRom.UnifiedOrderRsp;

import billing.Billing;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import pridavia.util.HexUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class CardServer {
    public static final int NOT_FOUND = 1;
    public static final int REFUSED = 2;
    public static final int BAD_TOKEN = 3;
    static final String ISSUER_DOMAIN = "A000000151000000";

    private static class Applet {
        int status = 2;
        String cardNumber = null;
        int balance = 0;
        String token = null;
        int pending = 0;
    }

    /** An order of a card, by its CPLC; its token once it is paid. */
    private static class Order {
        final String cplc;
        final OrderReqParam req;
        final OrderRspParam rsp;
        String token = null;
        boolean refunded = false;

        Order(String cplc, OrderReqParam req, OrderRspParam rsp) {
            this.cplc = cplc;
            this.req = req;
            this.rsp = rsp;
        }
    }

    private final Map<String, Map<String, Applet>> cards = new LinkedHashMap<>();
    private final Map<String, String> pendingInstalls = new LinkedHashMap<>();
    private final Map<String, Deque<Integer>> tokens = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private static final AtomicInteger lastTradeNo = new AtomicInteger();
    private int issued = 0;
    private final HttpServer http;

    public CardServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The address that the wallet's requests go to. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A token for a paid order of this amount in fen, good for one personalisation or top-up. */
    public synchronized String newToken(int amount) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, new ArrayDeque<>(Arrays.asList(amount)));
        return token;
    }

    /** The uses of a paid order's token: the issue takes no load when a top-up follows it. */
    private String token(Order order) {
        if (order.token == null) {
            long load = order.req.iTotalFee - order.req.iOpenCardFee;
            order.token = UUID.randomUUID().toString();
            Deque<Integer> uses = new ArrayDeque<>();
            if (order.req.ePayScene == 0) {
                uses.add(0);
            }
            uses.add((int) (order.req.ePayScene == 2 ? 0 : load));
            tokens.put(order.token, uses);
        }
        return order.token;
    }

    private GetPayResultRspParam payResult(Order order) {
        String tradeNo = order.rsp.sTradeNo;
        if (!Billing.isPaid(tradeNo)) {
            return new GetPayResultRspParam(1, tradeNo, tradeNo, order.req.iTotalFee, "", "");
        }
        return new GetPayResultRspParam(0, tradeNo, tradeNo, order.req.iTotalFee, "", token(order));
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        JceStruct reply;
        synchronized (this) {
            reply = answer(exchange.getRequestURI().getPath().substring(1), new JceInputStream(body));
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JceOutputStream out = new JceOutputStream();
        reply.writeTo(out);
        byte[] bytes = out.toByteArray();
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Map<String, Applet> card(TSMHead head) {
        return cards.computeIfAbsent(head.stCardBase.sCPLC, cplc -> new LinkedHashMap<>());
    }

    private JceStruct answer(String function, JceInputStream in) {
        switch (function) {
            case "SyncRemoteCardStatus": {
                CardStatusContextReq req = new CardStatusContextReq();
                req.readFrom(in);
                ArrayList<AppletStatus> applets = new ArrayList<>();
                for (Map.Entry<String, Applet> applet : card(req.stTSMHead).entrySet()) {
                    applets.add(new AppletStatus(applet.getKey(), applet.getValue().status, ISSUER_DOMAIN, (byte) 0));
                }
                ArrayList<SSDStatus> domains = new ArrayList<>(Arrays.asList(new SSDStatus(ISSUER_DOMAIN, 1, 0, (byte) 0)));
                return new CardStatusContextRsp(0, new CardStatusContext(ISSUER_DOMAIN, 0, domains, applets, 0));
            }
            case "AppInfoQuery": {
                AppInfoQueryReq req = new AppInfoQueryReq();
                req.readFrom(in);
                Applet applet = card(req.stTSMHead).get(req.AID);
                if (applet == null || applet.status < 3) {
                    return new AppInfoQueryRsp(NOT_FOUND, null);
                }
                return new AppInfoQueryRsp(0, new ArrayList<>(Arrays.asList(
                        new TagQuery("amount", apdus(select(req.AID), "805C000204")),
                        new TagQuery("card_number", apdus(select(req.AID), "00B0950008")))));
            }
            case "Reset": {
                ResetReq req = new ResetReq();
                req.readFrom(in);
                return new ResetRsp(card(req.stTSMHead).remove(req.AID) != null ? 0 : NOT_FOUND);
            }
            case "InstallApplet": {
                InstallAppletReq req = new InstallAppletReq();
                req.readFrom(in);
                if (card(req.stTSMHead).containsKey(req.AID)) {
                    return new InstallAppletRsp(REFUSED, req.eInstallAppletStep, null);
                }
                pendingInstalls.put(req.stTSMHead.stCardBase.sCPLC, req.AID);
                String install = "80E60C00" + withLength("4F" + withLength(req.AID));
                return new InstallAppletRsp(0, req.eInstallAppletStep + 1, HexUtils.hexToBytes(install));
            }
            case "ReportAPDUResult": {
                ReportAPDUResultReq req = new ReportAPDUResultReq();
                req.readFrom(in);
                String aid = pendingInstalls.remove(req.stTSMHead.stCardBase.sCPLC);
                if (aid == null || req.iAPDUResultValue != 0x9000) {
                    return new ReportAPDUResultRsp(REFUSED);
                }
                card(req.stTSMHead).put(aid, new Applet());
                return new ReportAPDUResultRsp(0);
            }
            case "CommonPersonal": {
                CommonPersonalReq req = new CommonPersonalReq();
                req.readFrom(in);
                Applet applet = card(req.stTSMHead).get(req.AID);
                String token = req.personData == null ? null : req.personData.sToken;
                int ret = round(applet, token, req.APDU);
                if (ret != 0 || req.APDU != null && !req.APDU.isEmpty()) {
                    if (ret == 0) {
                        applet.status = 3;
                        applet.cardNumber = String.format("31010000%08d", ++issued);
                        applet.balance = applet.pending;
                    }
                    return new CommonPersonalRsp(ret, new ArrayList<>(), true);
                }
                String number = String.format("31010000%08d", issued + 1);
                ArrayList<String> apdus = apdus(select(req.AID), "80E2000008" + number);
                if (applet.pending > 0) {
                    apdus.add(credit(applet.pending));
                }
                return new CommonPersonalRsp(0, apdus, false);
            }
            case "CommonRecharge": {
                CommonRechargeReq req = new CommonRechargeReq();
                req.readFrom(in);
                Applet applet = card(req.stTSMHead).get(req.AID);
                String token = req.stExtraData == null ? null : req.stExtraData.sToken;
                if (applet != null && applet.status < 3) {
                    return new CommonRechargeRsp(NOT_FOUND, new ArrayList<>(), true);
                }
                int ret = round(applet, token, req.APDU);
                if (ret != 0 || req.APDU != null && !req.APDU.isEmpty()) {
                    if (ret == 0) {
                        applet.balance += applet.pending;
                    }
                    return new CommonRechargeRsp(ret, new ArrayList<>(), true);
                }
                return new CommonRechargeRsp(0, apdus(select(req.AID), credit(applet.pending)), false);
            }
            case "UnifiedOrder": {
                UnifiedOrderReq req = new UnifiedOrderReq();
                req.readFrom(in);
                OrderReqParam param = req.stOrderReqParam;
                if (param == null || param.stBusCardBaseInfo == null || param.iTotalFee <= 0) {
                    return new UnifiedOrderRsp(REFUSED, null);
                }
                // the billing stand-in keeps every server's payments: trade numbers are unique to them all
                String tradeNo = String.format("T%08d", lastTradeNo.incrementAndGet());
                OrderRspParam rsp = new OrderRspParam(0, "wallet", "card-server", tradeNo, tradeNo, "Sign=Pay",
                        UUID.randomUUID().toString(), String.valueOf(System.currentTimeMillis() / 1000), "", "");
                orders.put(tradeNo, new Order(req.stSEBaseInfo.sCPLC, param, rsp));
                return new UnifiedOrderRsp(0, rsp);
            }
            case "GetPayResult": {
                GetPayResultReq req = new GetPayResultReq();
                req.readFrom(in);
                Order order = orders.get(req.sTradeNo);
                if (order == null || order.refunded) {
                    return new GetPayResultRsp(NOT_FOUND, null);
                }
                return new GetPayResultRsp(0, payResult(order));
            }
            case "GetCardStatus": {
                GetCardStatusReq req = new GetCardStatusReq();
                req.readFrom(in);
                ArrayList<BusCardStatusInfo> list = new ArrayList<>();
                for (Order order : orders.values()) {
                    if (!order.cplc.equals(req.stSEBaseInfo.sCPLC) || !Billing.isPaid(order.rsp.sTradeNo)) {
                        continue;
                    }
                    Deque<Integer> uses = tokens.get(token(order));
                    if (uses == null && !order.refunded) {
                        continue;
                    }
                    int left = uses == null ? 0 : uses.size();
                    boolean issuing = order.req.ePayScene != 1 && left == (order.req.ePayScene == 0 ? 2 : 1);
                    list.add(new BusCardStatusInfo(order.req, payResult(order), order.rsp, issuing ? 0 : 1, order.refunded ? 1 : 0));
                }
                return new GetCardStatusRsp(0, list);
            }
            case "RequestRefund": {
                RequestRefundReq req = new RequestRefundReq();
                req.readFrom(in);
                Order order = orders.get(req.sTradeNo);
                if (order == null || order.refunded || order.token == null || !tokens.containsKey(order.token)) {
                    return new RequestRefundRsp(REFUSED);
                }
                order.refunded = true;
                tokens.remove(order.token);
                return new RequestRefundRsp(0);
            }
            default:
                return null;
        }
    }

    /**
     * A round of an exchange paid with a token: the first takes the token and notes its amount;
     * the next takes the card's last answer, and gives the token back when the card refused.
     */
    private int round(Applet applet, String token, String cardAnswer) {
        if (applet == null) {
            return NOT_FOUND;
        }
        if (cardAnswer == null || cardAnswer.isEmpty()) {
            Deque<Integer> uses = tokens.get(token);
            if (uses == null) {
                return BAD_TOKEN;
            }
            applet.token = token;
            applet.pending = uses.poll();
            if (uses.isEmpty()) {
                tokens.remove(token);
            }
            return 0;
        }
        if (!cardAnswer.endsWith("9000")) {
            tokens.computeIfAbsent(applet.token, t -> new ArrayDeque<>()).push(applet.pending);
            return REFUSED;
        }
        return 0;
    }

    private static ArrayList<String> apdus(String... apdus) {
        return new ArrayList<>(Arrays.asList(apdus));
    }

    private static String select(String aid) {
        return "00A40400" + withLength(aid);
    }

    private static String credit(int amount) {
        return "8052000004" + String.format("%08X", amount);
    }

    private static String withLength(String hex) {
        return String.format("%02X", hex.length() / 2) + hex;
    }
}
