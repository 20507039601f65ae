/*
 * Stand-in for the recharge library's server (outside code that can't be had): an HTTP server on
 * loopback serving the paths the library calls under /APPMall. The recharge gateway's
 * "mallczmid!<Name>.action" requests and replies are sealed envelopes: Base64 of a JSON holding
 * the XXTEA-sealed data and its timestamp. The account calls ("malllogin!<name>.action") carry
 * their request bean as the form field "body" and get {code, msg, isShowMsg, data}. The SOAP
 * account service takes a JSON request in arg0 and answers a JSON in "return". The web pages are
 * plain HTML. It keeps the host apps it knows, the users, the verification codes it has sent by
 * SMS, and computes each reply from them.
 */
package lntserver;

import android.util.Xml;

import com.evvonix.rechargelibrary.util.AppUtil;
import com.evvonix.rechargelibrary.util.EncryptionUtil;
import com.evvonix.rechargelibrary.util.MD5LNT;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LntServer {
    private static class User {
        String userId;
        String username;
        String password;
        String phone;
        String token;
    }

    private final HttpServer http;
    private final Map<String, String[]> apps = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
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

    private String gateway(String name, String body) throws JSONException {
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
            default:
                return null;
        }
    }

    private static String envelope(JSONObject outer) {
        return EncryptionUtil.encodeStr(outer.toString());
    }

    // --- the account calls ---

    private JSONObject account(String name, JSONObject request) throws JSONException {
        switch (name) {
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
