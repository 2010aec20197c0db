/*
 * Drives ServerApi and TjkApi calls end to end and checks the beans their callbacks hand back.
 * Every callback here appends what it receives to the shared got list. reply() pumps the main
 * looper until that list holds something, then removes and returns the oldest entry, so each step
 * makes one call and reads its reply before the next. ResultCallback replies come as JSON text, or
 * as an Integer code on failure; tests parse the text with fastjson or compare the code directly.
 */
package com.app.yx.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.app.yx.core.api2.TjkApi;
import com.app.yx.core.bean.SearchBean;
import com.app.yx.core.bean.SmartSearchBean;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.bean.convert.ConvertBean;
import com.app.yx.core.bean.convert.DetailBean;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.api.ConvertCallback;
import com.app.yx.core.callback.api.DetailCallback;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.callback.api.SearchCallback;
import com.app.yx.core.callback.api.SmartSearchCallback;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each call family goes from the app's API classes to the stand-in server and back into the
 * beans its callers read.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRoundTripTest {

    /**
     * Replies in arrival order, shared by every callback of the running test; anything reply() has
     * not consumed stays here for the test to read directly.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void freshServer() {
        StandInServer.reset();
    }

    /** Runs the main looper, where the replies are delivered, until one has come. */
    private Object reply() throws InterruptedException {
        // Gives up after 1000 rounds of idling plus a 10 ms sleep, about ten seconds, and then the
        // assertion below fails with "no reply".
        for (int i = 0; i < 1000 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("no reply", got.isEmpty());
        // Takes from the front, so several queued items come back one call at a time in arrival
        // order.
        return got.remove(0);
    }

    /** Hands on the data, or the code of a failure. */
    private ResultCallback result() {
        // Success stores the data String and failure the Integer code, so a test either casts to
        // String to parse it or compares with an int such as -5.
        return new ResultCallback() {
            @Override
            public void onDataReceived(String data) {
                got.add(data);
            }

            @Override
            public void onResultError(int code, String msg) {
                got.add(code);
            }
        };
    }

    /**
     * Requests an SMS code, then registers with the MD5 hex of the password and the code
     * StandInServer last recorded for that phone. The SMS reply is read and dropped so it is not
     * taken for the register reply.
     */
    private UserBean register(String phone, String password) throws InterruptedException {
        ServerApi.sendSms(phone, "优选", result());
        reply();
        ServerApi.register(phone, CommonUtils.md5Hex(password), StandInServer.lastSmsCode(phone), "none", result());
        return JSON.parseObject((String) reply(), UserBean.class);
    }

    @Test
    public void aListOfWaresBySales() throws InterruptedException {
        ServerApi.getShopList(22, 22001, 1, 0, 1, 3, result());
        List<WareBean> wares = JSON.parseArray((String) reply(), WareBean.class);
        assertEquals(3, wares.size());
        assertTrue(wares.get(0).getSales() >= wares.get(2).getSales());
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() throws InterruptedException {
        assertEquals("13800000001", register("13800000001", "right").getPhone());
        ServerApi.login("13800000001", 1, CommonUtils.md5Hex("wrong"), "none", result());
        assertEquals(-5, reply());
    }

    @Test
    public void registeringAnExistingPhoneIsRefusedWithMinus4() throws InterruptedException {
        register("13800000002", "first");
        // The second registration of the same phone, with the code from the first, must fail with
        // the Integer -4 rather than return user JSON.
        ServerApi.register("13800000002", CommonUtils.md5Hex("second"), StandInServer.lastSmsCode("13800000002"), "none", result());
        assertEquals(-4, reply());
    }

    @Test
    public void aConvertedLinksCodeFindsItsItemAgain() throws InterruptedException {
        // The tbk_pwd from this conversion is fed to searchSimilar, which must resolve it back to
        // the same sid, so the two calls round-trip through one code.
        TjkApi.convertLink("600100027580", new ConvertCallback() {
            @Override
            public void onBeanParsed(ConvertBean bean) {
                got.add(bean);
            }
        });
        ConvertBean links = (ConvertBean) reply();
        assertTrue(links.getCoupon_short_url().startsWith("https://"));
        TjkApi.searchSimilar(links.getTbk_pwd(), false, new SmartSearchCallback() {
            @Override
            public void onSmartResult(SmartSearchBean bean) {
                got.add(SmartSearchBean.parse(bean));
            }
        });
        assertEquals("600100027580", ((WareBean) reply()).getSid());
    }

    @Test
    public void aSearchByKeyword() throws InterruptedException {
        TjkApi.searchProducts("牛仔裤", 1, 30, 21, false, new SearchCallback() {
            @Override
            public void onSearchResults(List<SearchBean> results) {
                // Every result is queued; reply() returns the first and the loop below checks the
                // rest still in got.
                got.addAll(results);
            }
        });
        assertTrue(((SearchBean) reply()).getTitle().contains("牛仔裤"));
        for (Object more : got) {
            assertTrue(((SearchBean) more).getTitle().contains("牛仔裤"));
        }
    }

    @Test
    public void theShopBlockOfAnItem() throws InterruptedException {
        TjkApi.fetchDetail("600100027580", 0, true, new DetailCallback() {
            @Override
            public void onDetailParsed(DetailBean detailBean) {
                got.add(detailBean);
            }
        });
        DetailBean detail = (DetailBean) reply();
        assertEquals(3, detail.getSeller().getEvaluates().size());
        assertEquals("desc", detail.getSeller().getEvaluates().get(0).getType());
        assertFalse(detail.getImages().isEmpty());
    }
}
