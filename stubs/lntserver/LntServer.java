/*
 * Stand-in for the recharge library's server (outside code that can't be had): an HTTP server on
 * loopback serving the paths the library calls under /APPMall. The recharge gateway's
 * "mallczmid!<Name>.action" requests and replies are sealed envelopes: Base64 of a JSON holding
 * the XXTEA-sealed data and its timestamp. The gateway calls it serves are registerApp,
 * payControlVersion, APPLogin (types 4 recharge, 3 load, 2 orders to top up: it opens a session
 * and hands out the APDUs that read the card), CreateAutoLoadOrder, OrderInforQuery, AcctQueryLNT
 * (the user's paid orders, by card, days and step), ComplaintQuery (the user's complaints, a page
 * at a time), and the load: CPULoadInit (INITIALIZE FOR LOAD),
 * CPULoad (CREDIT FOR LOAD from the card's INIT answer) and CPULoadSubmit (the order is loaded,
 * the new balance in yuan). The card's answers come back in "reqinfo" and are read against the APDUs the
 * session sent. MACs are neither computed nor checked (MAC2 is zeros; the card doesn't check it
 * either). Nothing here pays: an order is paid only when a test calls markPaid, standing in for
 * the billing side. The account calls ("malllogin!<name>.action") carry their request bean as the
 * form field "body" and get {code, msg, isShowMsg, data}; "complaint!ComplaintSubmit.action"
 * files a complaint about a paid order the same way. The SOAP account service takes a JSON
 * request in arg0 and answers a JSON in "return". The web pages are plain HTML. It keeps the host
 * apps it knows, the users, the verification codes it has sent by SMS, the card sessions, the
 * orders and the complaints, and computes each reply from them.
 */
package lntserver;

import android.util.Xml;

import com.evvonix.rechargelibrary.util.AppUtil;
import com.evvonix.rechargelibrary.util.EncryptionUtil;
import com.evvonix.rechargelibrary.util.MD5LNT;
import com.evvonix.rechargelibrary.util.Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LntServer {
    /**
     * The pay app version payControlVersion answers. PayControl drops the dots and compares the
     * numbers, so the installed com.lingnanpass.pay needs versionName "1.0" (or a number at least 10).
     */
    public static final String PAY_CONTROL_VERSION = "1.0";
    private static final String SELECT_PURSE_DIRECTORY = "00A4000002DDF1";
    private static final String READ_CARD_ID = "00B0950808";
    private static final String SELECT_PURSE = "00A4000002ADF3";
    private static final String GET_BALANCE = "805C000204";
    private static final String TERMINAL = "000000000001";

    private static class User {
        String userId;
        String username;
        String password;
        String phone;
        String token;
    }

    /** A complaint about a paid order, as the user filed it. */
    private static class Complaint {
        Order order;
        String type;
        String contact;
        String phone;
        String remark;
        String handleType;
        String destCard;
        Date received;
    }

    private static class Order {
        String id;
        User user;
        String card;
        int amount;
        Date created;
        Date paidAt;
        boolean loaded;
    }

    /** What one APPLogin opened: its user, the APDUs last sent to the card, the order it loads. */
    private static class Session {
        String pki;
        String serial;
        String type;
        User user;
        List<String> apdus;
        Order order;
        int balance;
    }

    private final HttpServer http;
    private final Map<String, String[]> apps = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Complaint> complaints = new ArrayList<>();
    private Order lastOrder;
    private int serials;
    private final Random random = new Random();

    public LntServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The server's root address, for the library's lnt.domain setting. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A host app allowed to use the library: its package, app key and signature. */
    public synchronized void addApp(String packagename, String appmd5, String sign) {
        apps.put(packagename, new String[] {appmd5, sign});
    }

    /** An account made on the server's own site. */
    public synchronized void addUser(String username, String password, String phone) {
        User user = new User();
        user.userId = "u" + (users.size() + 1);
        user.username = username;
        user.password = MD5LNT.GetMD5Code(password);
        user.phone = phone;
        users.put(username, user);
    }

    /** The verification code last sent to the phone by SMS, or null. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** The billing side: the order is paid from now on. */
    public synchronized void markPaid(String order) {
        Order paid = orders.get(order);
        if (paid == null) {
            throw new IllegalArgumentException("no order " + order);
        }
        paid.paidAt = new Date();
    }

    /** The id of the newest order, or null. */
    public synchronized String lastOrder() {
        return lastOrder == null ? null : lastOrder.id;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = "text/plain; charset=utf-8";
        String reply;
        try {
            synchronized (this) {
                if (path.startsWith("/APPMall/mall/mallczmid!") && !path.endsWith("queryChargeRateTips.action")) {
                    reply = gateway(action(path), body);
                } else if (path.startsWith("/APPMall/mall/")) {
                    type = "application/json; charset=utf-8";
                    reply = account(action(path), form(body)).toString();
                } else if (path.startsWith("/APPMall/services/")) {
                    type = "text/xml; charset=utf-8";
                    reply = soap(body);
                } else if (path.endsWith(".jsp") || path.endsWith(".html")) {
                    type = "text/html; charset=utf-8";
                    reply = page(path);
                } else {
                    reply = null;
                }
            }
        } catch (JSONException | XmlPullParserException | RuntimeException e) {
            reply = null;
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** "mallczmid!CPULoad.action" gives "CPULoad". */
    private static String action(String path) {
        return path.substring(path.lastIndexOf('!') + 1, path.length() - ".action".length());
    }

    private static JSONObject form(String body) throws JSONException {
        for (String pair : body.split("&")) {
            if (pair.startsWith("body=")) {
                String json = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                return json.isEmpty() ? new JSONObject() : new JSONObject(json);
            }
        }
        return new JSONObject();
    }

    // --- the recharge gateway ---

    private String gateway(String name, String body) throws JSONException, IOException {
        JSONObject outer = new JSONObject(EncryptionUtil.decodeStr(body));
        JSONObject request = new JSONObject(AppUtil.appDeData(outer.getString("timestamp"), outer.getString("data")));
        switch (name) {
            case "registerApp":
                String[] app = apps.get(request.optString("packagename"));
                boolean known = app != null && app[0].equals(request.optString("appmd5")) && app[1].equals(request.optString("sign"));
                JSONObject answer = new JSONObject().put("platform", request.optString("platform"))
                        .put("resultcode", known ? "1" : "0").put("status", known ? "0" : "1")
                        .put("errmsg", known ? "" : "应用未注册").put("timestamp", String.valueOf(System.currentTimeMillis()));
                return envelope(answer);
            case "payControlVersion":
                return envelope(new JSONObject().put("status", "0").put("versioncode", PAY_CONTROL_VERSION).put("errmsg", ""));
            case "APPLogin":
                return appLogin(request);
            case "CreateAutoLoadOrder":
                return createOrder(request);
            case "OrderInforQuery":
                return queryOrder(request);
            case "AcctQueryLNT":
                return paidOrders(request);
            case "CPULoadInit":
                return loadInit(request);
            case "CPULoad":
                return load(request);
            case "CPULoadSubmit":
                return loadSubmit(request);
            case "ComplaintQuery":
                return complaints(request);
            default:
                return null;
        }
    }

    /** Type 4 (recharge) and 2 (orders to top up) read the card id; 3 (load) also its balance. */
    private String appLogin(JSONObject request) throws JSONException, IOException {
        User user = user(request);
        String type = request.optString("type");
        if (user == null) {
            return refusal("用户不存在");
        }
        if (!type.equals("4") && !type.equals("3") && !type.equals("2")) {
            return refusal("不支持的业务类型");
        }
        Session session = new Session();
        session.pki = hex(8);
        session.serial = String.format("%012d", ++serials);
        session.type = type;
        session.user = user;
        session.apdus = type.equals("3") ? List.of(SELECT_PURSE_DIRECTORY, READ_CARD_ID, SELECT_PURSE, GET_BALANCE)
                : List.of(SELECT_PURSE_DIRECTORY, READ_CARD_ID);
        sessions.put(session.serial, session);
        return sealed(new JSONObject().put("pki", session.pki).put("serial", session.serial).put("key", hex(16))
                .put("toreader", toReader(session.apdus)));
    }

    private String createOrder(JSONObject request) throws JSONException, IOException {
        Session session = session(request, "4");
        if (session == null) {
            return refusal("会话无效");
        }
        String card = cardId(session, request);
        if (card == null) {
            return refusal("读卡失败");
        }
        int amount;
        try {
            amount = Integer.parseInt(request.optString("chargeamt"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return refusal("充值金额有误");
        }
        Order order = new Order();
        order.created = new Date();
        order.id = time("yyyyMMddHHmmss", order.created) + String.format("%04d", orders.size() + 1);
        order.user = session.user;
        order.card = card;
        order.amount = amount;
        orders.put(order.id, order);
        lastOrder = order;
        return sealed(new JSONObject().put("pki", session.pki).put("order", order.id));
    }

    private String queryOrder(JSONObject request) throws JSONException, IOException {
        User user = user(request);
        JSONArray asked = request.optJSONArray("orderarr");
        Order order = asked == null || asked.length() == 0 ? null : orders.get(asked.optString(0));
        if (user == null || order == null || order.user != user) {
            return refusal("订单不存在");
        }
        JSONObject result = new JSONObject().put("order", order.id).put("logiccardnum", order.card).put("physicscardnum", "")
                .put("chargeamt", String.valueOf(order.amount)).put("step", step(order)).put("status", "0").put("errmsg", "");
        return sealed(new JSONObject().put("orderresult", new JSONArray().put(result)));
    }

    /**
     * The user's paid orders that meet the query's conditions ("qrycondition"): "cardnum" the card
     * read in this session, "time" paid on a day from starttime to endtime (yyyyMMdd), "orderstep"
     * at that step.
     */
    private String paidOrders(JSONObject request) throws JSONException, IOException {
        Session session = session(request, "2");
        if (session == null) {
            return refusal("会话无效");
        }
        List<String> conditions = Arrays.asList(request.optString("qrycondition").split(","));
        String card = null;
        if (conditions.contains("cardnum")) {
            card = cardId(session, request);
            if (card == null) {
                return refusal("读卡失败");
            }
        }
        JSONArray found = new JSONArray();
        for (Order order : orders.values()) {
            if (order.user != session.user || order.paidAt == null || card != null && !order.card.equals(card)
                    || conditions.contains("time") && !within(order.paidAt, request)
                    || conditions.contains("orderstep") && !step(order).equals(request.optString("orderstep"))) {
                continue;
            }
            found.put(new JSONObject().put("orderseq", order.id).put("logiccardnum", order.card).put("physicscardnum", "")
                    .put("ordertime", time("yyyyMMddHHmmss", order.created)).put("paytime", time("yyyyMMdd HHmmss", order.paidAt))
                    .put("amount", String.valueOf(order.amount)).put("step", step(order)).put("operate", "充值").put("payway", "TPAY"));
        }
        return sealed(new JSONObject().put("pki", session.pki).put("chargerecordnum", String.valueOf(found.length()))
                .put("acctresult", found));
    }

    /** Whether the day is within the request's starttime and endtime (yyyyMMdd, both included). */
    private static boolean within(Date when, JSONObject request) {
        String day = time("yyyyMMdd", when);
        return day.compareTo(request.optString("starttime")) >= 0 && day.compareTo(request.optString("endtime")) <= 0;
    }

    /** The user's complaints received in the days asked for, newest first, a page of them. */
    private String complaints(JSONObject request) throws JSONException, IOException {
        User user = user(request);
        if (user == null) {
            return refusal("用户不存在");
        }
        int size = Math.max(1, request.optInt("pagesize", 5));
        int first = request.optInt("page") * size;
        List<Complaint> found = new ArrayList<>();
        for (Complaint complaint : complaints) {
            if (complaint.order.user == user && within(complaint.received, request)) {
                found.add(0, complaint);
            }
        }
        JSONArray page = new JSONArray();
        for (Complaint complaint : found.subList(Math.min(first, found.size()), Math.min(first + size, found.size()))) {
            Order order = complaint.order;
            page.put(new JSONObject().put("type", complaint.type).put("complaintorig", "APP").put("descripts", complaint.remark)
                    .put("cardnum", order.card).put("chargetime", time("yyyy-MM-dd HH:mm:ss", order.paidAt))
                    .put("chargeamt", String.format(Locale.ROOT, "%.2f", order.amount / 100.0))
                    .put("handletype", complaint.handleType).put("destcardnum", complaint.destCard)
                    .put("customername", complaint.contact).put("phone", complaint.phone)
                    .put("rectime", time("yyyy-MM-dd HH:mm:ss", complaint.received)).put("status", "待处理")
                    .put("handlemsg", "").put("norderid", order.id));
        }
        return sealed(new JSONObject().put("complaintarr", page));
    }

    /** A paid order onto the card read in this session: select the purse and INITIALIZE FOR LOAD. */
    private String loadInit(JSONObject request) throws JSONException, IOException {
        Session session = session(request, "3");
        if (session == null) {
            return refusal("会话无效");
        }
        Order order = orders.get(request.optString("order"));
        if (order == null || order.user != session.user) {
            return refusal("订单不存在");
        }
        if (order.paidAt == null) {
            return refusal("订单未支付");
        }
        if (order.loaded) {
            return refusal("订单已充值");
        }
        if (!order.card.equals(cardId(session, request))) {
            return refusal("卡号与订单不符");
        }
        if (!String.valueOf(order.amount).equals(request.optString("chargeamt"))) {
            return refusal("充值金额有误");
        }
        session.order = order;
        session.apdus = List.of(SELECT_PURSE, "805000020B" + "01" + String.format("%08X", order.amount) + TERMINAL + "10");
        return sealed(new JSONObject().put("pki", session.pki).put("serial", session.serial).put("key", hex(16))
                .put("toreader", toReader(session.apdus)));
    }

    /** From the card's INITIALIZE FOR LOAD answer (balance, sequence, ...): CREDIT FOR LOAD. */
    private String load(JSONObject request) throws JSONException, IOException {
        Session session = session(request, "3");
        String init = session == null ? null : reply(session, request, "8050");
        if (init == null || init.length() != 2 * 16 + 4 || !init.endsWith("9000")) {
            return refusal("充值初始化失败");
        }
        session.balance = Integer.parseInt(init.substring(0, 8), 16);
        Date now = new Date();
        session.apdus = List.of("805200000B" + time("yyyyMMdd", now) + time("HHmmss", now) + "00000000" + "04");
        return sealed(new JSONObject().put("pki", session.pki).put("serial", session.serial).put("toreader", toReader(session.apdus)));
    }

    /** The card's CREDIT FOR LOAD answer: on 9000 the order is loaded and the new balance given. */
    private String loadSubmit(JSONObject request) throws JSONException, IOException {
        Session session = session(request, "3");
        String credit = session == null ? null : reply(session, request, "8052");
        if (credit == null || !credit.endsWith("9000") || session.order.loaded) {
            return refusal("充值失败");
        }
        session.order.loaded = true;
        sessions.remove(session.serial);
        int balance = session.balance + session.order.amount;
        return sealed(new JSONObject().put("loadresult",
                new JSONObject().put("balance", String.format(Locale.ROOT, "%.2f", balance / 100.0))));
    }

    /** The userinfo's "userid": the recharge system's user, by id or by name. */
    private User user(JSONObject request) throws JSONException {
        String id = new JSONObject(request.optString("userinfo", "{}")).optString("userid");
        for (User user : users.values()) {
            if (user.userId.equals(id) || user.username.equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** The session named by the request's serial and pki, of that APPLogin type and user. */
    private Session session(JSONObject request, String type) throws JSONException {
        Session session = sessions.get(request.optString("serial"));
        if (session == null || !session.type.equals(type) || !session.pki.equals(request.optString("pki"))
                || session.user != user(request)) {
            return null;
        }
        return session;
    }

    /** The card id (16 hex digits) from the answer to READ_CARD_ID, or null. */
    private static String cardId(Session session, JSONObject request) {
        String answer = reply(session, request, READ_CARD_ID);
        return answer != null && answer.length() == 20 && answer.endsWith("9000") ? answer.substring(0, 16) : null;
    }

    /**
     * The card's answer (upper-case hex, status word included) to the session's APDU that starts
     * with the prefix; "reqinfo" holds "NN LL answer" for the APDUs in the order they were sent.
     */
    private static String reply(Session session, JSONObject request, String prefix) {
        JSONArray answers = request.optJSONArray("reqinfo");
        for (int i = 0; answers != null && i < answers.length(); i++) {
            String entry = answers.optString(i);
            if (entry.length() < 4) {
                continue;
            }
            int index = Integer.parseInt(entry.substring(0, 2), 16) - 1;
            if (index >= 0 && index < session.apdus.size() && session.apdus.get(index).startsWith(prefix)) {
                return entry.substring(4).toUpperCase(Locale.ROOT);
            }
        }
        return null;
    }

    /** "NN LL <APDU> 9000 00 00" for each APDU. */
    private static JSONArray toReader(List<String> apdus) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < apdus.size(); i++) {
            list.put(String.format("%02X%02X%s9000" + "00" + "00", i + 1, apdus.get(i).length() / 2, apdus.get(i)));
        }
        return list;
    }

    private static String step(Order order) {
        return order.loaded ? "04" : order.paidAt != null ? "02" : "01";
    }

    private String hex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02X", random.nextInt(256)));
        }
        return hex.toString();
    }

    private static String time(String pattern, Date when) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(when);
    }

    /** A reply with data, sealed the way the client opens it: with the key from its timestamp. */
    private static String sealed(JSONObject data) throws JSONException, IOException {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sealed = Util.encrypt(timestamp, EncryptionUtil.encodeStr(data.toString()))[3];
        return envelope(new JSONObject().put("timestamp", timestamp).put("data", sealed).put("status", "0").put("errmsg", ""));
    }

    /** An error reply: no data, and the text for the client to show. */
    private static String refusal(String errmsg) throws JSONException {
        return envelope(new JSONObject().put("timestamp", String.valueOf(System.currentTimeMillis())).put("status", "1")
                .put("errmsg", errmsg).put("isShowMsg", true));
    }

    private static String envelope(JSONObject outer) {
        return EncryptionUtil.encodeStr(outer.toString());
    }

    // --- the account calls ---

    private JSONObject account(String name, JSONObject request) throws JSONException {
        switch (name) {
            case "ComplaintSubmit": {
                // filed under the user of the order, which must be paid
                Order order = orders.get(request.optString("orderNumber"));
                if (order == null || order.paidAt == null) {
                    return failure("订单不存在");
                }
                Complaint complaint = new Complaint();
                complaint.order = order;
                complaint.type = request.optString("type");
                complaint.contact = request.optString("contact");
                complaint.phone = request.optString("phone");
                complaint.remark = request.optString("remark");
                complaint.handleType = request.optString("handletype");
                complaint.destCard = request.optString("destcardnum");
                complaint.received = new Date();
                complaints.add(complaint);
                return success(new JSONObject().put("text", "投诉已受理"));
            }
            case "login": {
                User user = users.get(request.optString("username"));
                if (user == null || !user.password.equalsIgnoreCase(request.optString("password"))) {
                    return failure("用户名或密码错误");
                }
                user.token = UUID.randomUUID().toString();
                return success(userData(user));
            }
            case "sendVerifyCode": {
                String phone = request.optString("phone");
                boolean registered = byPhone(phone) != null;
                if (request.optInt("type") == 1 && registered) {
                    return failure("该手机号码已注册");
                }
                if (request.optInt("type") == 2 && !registered) {
                    return failure("该手机号码未注册");
                }
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return success(new JSONObject().put("text", "验证码已发送"));
            }
            case "userReg": {
                String phone = request.optString("phone");
                if (!request.optString("vcode").equals(codes.get(phone))) {
                    return failure("验证码错误");
                }
                if (users.containsKey(request.optString("username"))) {
                    return failure("用户已存在");
                }
                User user = new User();
                user.userId = "u" + (users.size() + 1);
                user.username = request.optString("username");
                user.password = request.optString("password");
                user.phone = phone;
                users.put(user.username, user);
                codes.remove(phone);
                return success(new JSONObject().put("text", "注册成功"));
            }
            case "resetPassword": {
                String phone = request.optString("phone");
                User user = byPhone(phone);
                if (user == null || !request.optString("vcode").equals(codes.get(phone))) {
                    return failure("验证码错误");
                }
                user.password = request.optString("newPassword");
                codes.remove(phone);
                return success(new JSONObject().put("text", "密码修改成功"));
            }
            case "userSync": {
                String[] app = apps.get(request.optString("packagename"));
                User user = byPhone(request.optString("phone"));
                boolean known = app != null && app[0].equals(request.optString("appmd5")) && app[1].equals(request.optString("sign"));
                if (!known || user == null) {
                    return success(new JSONObject().put("syncresult", "1"));
                }
                user.token = UUID.randomUUID().toString();
                return success(userData(user).put("syncresult", "0"));
            }
            default:
                return failure("不支持的请求");
        }
    }

    private User byPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject userData(User user) throws JSONException {
        return new JSONObject().put("userId", user.userId).put("username", user.username).put("token", user.token)
                .put("phone", user.phone);
    }

    private static JSONObject success(Object data) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "").put("isShowMsg", false).put("data", data);
    }

    private static JSONObject failure(String msg) throws JSONException {
        return new JSONObject().put("code", 1).put("msg", msg).put("isShowMsg", true);
    }

    // --- the SOAP account service ---

    private String soap(String envelope) throws JSONException, XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(envelope));
        String arg0 = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals("arg0")) {
                arg0 = parser.nextText();
                break;
            }
        }
        JSONObject request = new JSONObject(arg0);
        JSONObject params = new JSONObject(new String(Base64.getDecoder().decode(request.getString("body")), StandardCharsets.UTF_8));
        JSONObject result;
        if (!"updatePassword".equals(request.getJSONObject("head").optString("method"))) {
            result = new JSONObject().put("code", 1).put("message", "不支持的方法");
        } else {
            User user = users.get(params.optString("name"));
            if (user == null || !user.password.equalsIgnoreCase(params.optString("password"))) {
                result = new JSONObject().put("code", 1).put("message", "原密码错误");
            } else {
                user.password = params.optString("newPassword");
                result = new JSONObject().put("code", 0).put("message", "密码修改成功");
            }
        }
        String body = Base64.getEncoder().encodeToString(result.toString().getBytes(StandardCharsets.UTF_8));
        String answer = new JSONObject().put("head", new JSONObject().put("code", 0).put("message", "成功")).put("body", body).toString();
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<ns:getMessageResponse xmlns:ns=\"http://service.lnt/\"><return>" + escape(answer) + "</return>"
                + "</ns:getMessageResponse></soapenv:Body></soapenv:Envelope>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // --- the web pages ---

    private static String page(String path) {
        if (path.endsWith("messagelogin.jsp")) {
            return "<html><head><title>短信登录</title><script>"
                    + "function initPara(p){document.getElementById('phone').value=JSON.parse(p).phone;}"
                    + "function onSignBody(h){document.getElementById('sign').value=h;}"
                    + "</script></head><body><input id='phone'/><input id='sign' type='hidden'/>"
                    + "<button onclick='lntAppSDK.cancel()'>取消</button></body></html>";
        }
        if (path.endsWith("chargehelp.html")) {
            return "<html><head><title>充值帮助</title></head><body><p>把卡片贴近手机背面，按提示完成充值。</p></body></html>";
        }
        return null;
    }
}
