package com.app.yx.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class StandInServerTest {

    private static final String API = "https://api.shop-service.example/svc/api/";

    @BeforeClass
    public static void start() {
        StandInServer.ensureStarted();
    }

    @Test
    public void tokenMustSignTheValuesWithADayNearToday() throws Exception {
        String phone = newPhone();
        String stale = LocalDate.now().minusDays(2).toString();
        assertEquals(-2, post("v2/helps/sms2", sign("2020", "", "d1", "", phone, stale),
                "vscode", "2020", "cid", "", "imei", "d1", "imsi", "", "phone", phone).getIntValue("code"));
        assertEquals(-2, post("v2/helps/sms2", sign("2020", "", "d2", "", phone, today()),
                "vscode", "2020", "cid", "", "imei", "d1", "imsi", "", "phone", phone).getIntValue("code"));
        assertEquals(1, post("v2/helps/sms2", sign("2020", "", "d1", "", phone, today()),
                "vscode", "2020", "cid", "", "imei", "d1", "imsi", "", "phone", phone).getIntValue("code"));
    }

    @Test
    public void registerThenLoginIssuesANewSession() throws Exception {
        String phone = newPhone();
        post("v2/helps/sms2", sign("2020", "c", "d", "", phone, today()),
                "vscode", "2020", "cid", "c", "imei", "d", "imsi", "", "phone", phone);
        String sms = StandInServer.lastSmsCode(phone);
        JSONObject user = register(phone, sms).getJSONObject("data");
        assertEquals(-4, register(phone, sms).getIntValue("code"));

        assertEquals(-5, login(phone, "bad-hash").getIntValue("code"));
        JSONObject again = login(phone, "pwd-hash").getJSONObject("data");
        assertEquals(user.getString("pid"), again.getString("pid"));
        assertNotEquals(user.getString("utoken"), again.getString("utoken"));

        String pid = user.getString("pid");
        String oldToken = user.getString("utoken");
        assertEquals(-3, post("v2/app/user/info", sign("2020", "c", "d", "", pid, oldToken, today()),
                "vscode", "2020", "cid", "c", "imei", "d", "imsi", "", "pid", pid, "utoken", oldToken).getIntValue("code"));
    }

    private static JSONObject register(String phone, String sms) throws Exception {
        return post("v2/app/user/register", sign("2020", "c", "d", "", phone, sms, today()),
                "vscode", "2020", "cid", "c", "imei", "d", "imsi", "", "phone", phone, "code", sms, "pwd", "pwd-hash", "city", "none");
    }

    private static JSONObject login(String phone, String pwdHash) throws Exception {
        return post("v2/app/user/login", sign("2020", "c", "d", "", phone, pwdHash, today()),
                "vscode", "2020", "cid", "c", "imei", "d", "imsi", "", "phone", phone, "code", pwdHash, "dtype", "1", "city", "none");
    }

    private static String newPhone() {
        return "139" + (10000000 + new Random().nextInt(90000000));
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String sign(String... values) {
        return StandInServer.md5Hex(String.join("_", values));
    }

    private static JSONObject post(String path, String token, String... namesAndValues) throws Exception {
        StringBuilder form = new StringBuilder("token=" + token);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.append('&').append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], StandardCharsets.UTF_8));
        }
        HttpsURLConnection c = (HttpsURLConnection) new URL(API + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
