/*
 * Robolectric tests that open each dialog in a freshly set-up activity, check texts from its
 * layout, then click its buttons. The listener records each callback as a string in events, so
 * each test can compare the exact order of show, click and close. After every show and click the
 * main looper is drained, so posted work runs before the assertions. Views are looked up in the
 * dialog shown most recently.
 */
package com.app.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.yx.core.R;
import com.app.yx.core.bean.MessageBean;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.bean.rotary.CopPrize;
import com.app.yx.core.util.ConfigUtils;
import com.app.yx.core.view.dialog.DialogListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private AppCompatActivity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * Clicks are recorded with the view's tag, so "click null" means a view without a tag.
     */
    private final DialogListener listener = new DialogListener() {
        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onClick(View v) {
            events.add("click " + v.getTag());
        }

        @Override
        public void onClose() {
            events.add("close");
        }
    };

    @Before
    public void setUp() {
        // JUnit creates a new test instance for each test, so every test starts with an empty
        // events list and its own activity.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private void open(BaseDialog dialog) {
        // The listener is set before show so the show event is captured.
        dialog.setListener(listener);
        dialog.show();
        idle();
    }

    private void idle() {
        // Runs every task pending on the main looper, including work the dialogs post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    @Test
    public void agreementShowsThePageAndAcceptStoresTheFlag() {
        ArgumentDialog dialog = new ArgumentDialog(activity);
        open(dialog);
        WebView page = view(R.id.d_argu_webview);
        // The page is loaded from the app's assets and has a WebViewClient attached.
        assertEquals("file:////android_asset/announce.html", shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getWebViewClient());
        assertEquals("不同意", text(R.id.d_argu_disagree));

        // Disagree leaves the dialog open and stores no flag. Events holds a single click, so only
        // one of the two buttons reaches onClick.
        click(R.id.d_argu_disagree);
        assertTrue(dialog.isDialogShowing());
        assertFalse(ConfigUtils.readFlag(activity, "user_argument"));

        click(R.id.d_argu_agree);
        assertEquals("同意", text(R.id.d_argu_agree));
        assertTrue(ConfigUtils.readFlag(activity, "user_argument"));
        assertFalse(dialog.isDialogShowing());
        assertEquals(List.of("show", "click null", "close"), events);
    }

    @Test
    public void confirmCallsOnClickAndCancelCloses() {
        ConfirmDialog dialog = new ConfirmDialog(activity, "确定不再逛一会了吗？");
        open(dialog);
        assertEquals("确定不再逛一会了吗？", text(R.id.d_base_title));
        assertEquals("取消", text(R.id.d_base_cancel));

        // Sure reports a click but leaves the dialog open; cancel closes it and reports close.
        click(R.id.d_base_sure);
        assertEquals("确定", text(R.id.d_base_sure));
        assertTrue(dialog.isDialogShowing());
        click(R.id.d_base_cancel);
        assertFalse(dialog.isDialogShowing());
        assertEquals(List.of("show", "click null", "close"), events);
    }

    @Test
    public void wonCouponShowsItsPriceAndItsButtonReachesTheListener() {
        CopPrize prize = new CopPrize();
        prize.setSname("保温杯");
        prize.setZk(39.9f);
        prize.setCoupon(10f);
        CouponDialog dialog = new CouponDialog(activity, prize);
        open(dialog);
        assertEquals("保温杯", text(R.id.rot_cp_name));
        // 39.9 − 10 = 29.9 is shown after the currency sign.
        assertEquals("券后￥ 29.9", text(R.id.rot_cp_price));
        assertEquals("立即领取", text(R.id.rot_cp_btn));

        click(R.id.rot_cp_btn);
        click(R.id.rot_cp_close);
        assertEquals(List.of("show", "click null", "close"), events);
    }

    @Test
    public void shareSheetTagsEachActionAndCancelCloses() {
        ActionSheet sheet = new ActionSheet(activity);
        open(sheet);
        assertEquals("复制淘口令", text(R.id.dialog_share_token));
        assertEquals("微信好友", text(R.id.dialog_share_wechat));

        click(R.id.dialog_share_wechat);
        click(R.id.dialog_share_save);
        click(R.id.dialog_share_cancel);
        // Wechat and save carry tags 2 and 4; cancel reports only close, not a click.
        assertEquals(List.of("show", "click 2", "click 4", "close"), events);
    }

    @Test
    public void exitDialogShowsTheMessagePriceAfterCoupon() {
        MessageBean message = new MessageBean();
        message.setSname("儿童雨衣");
        message.setSprice(25.5f);
        message.setSyprice(49f);
        message.setCoupon(5f);
        open(new ExitDialog(activity, message));
        assertTrue(text(R.id.d_exit_name).endsWith("儿童雨衣"));
        // 25.5 − 5 = 20.5; the original-price label shows sprice, not syprice.
        assertEquals("券后:￥20.5", text(R.id.d_exit_price));
        assertEquals("原价:25.5", text(R.id.d_exit_sprice));

        click(R.id.d_exit_btn_left);
        click(R.id.d_exit_btn_right);
        // The two buttons carry tags 0 and 1, and no close event is expected after either.
        assertEquals(List.of("show", "click 0", "click 1"), events);
    }

    @Test
    public void recommendedWareImageSitsCentredInsideItsBox() {
        WareBean ware = new WareBean();
        ware.setSprice(25.5f);
        ware.setCoupon(5f);
        open(new RecommendDialog(activity, ware));
        View box = view(R.id.d_recomd_layout);
        View image = view(R.id.d_recomd_img);
        assertEquals("领券后￥20.5", text(R.id.d_recomd_price));
        assertEquals(image.getWidth(), image.getHeight());
        // A square image whose left gap equals its right gap sits horizontally centred in the box.
        assertEquals(image.getLeft(), box.getWidth() - image.getRight());
    }

    @Test
    public void backClosesOnlyTheDialogsThatAllowIt() {
        LoadingDialog loading = new LoadingDialog(activity);
        // Shown without a listener; back is expected to close it.
        loading.show();
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(loading.isDialogShowing());

        NoticeDialog notice = new NoticeDialog(activity);
        open(notice);
        assertEquals("立即查看", text(R.id.d_hb_text_a));
        ShadowDialog.getLatestDialog().onBackPressed();
        // Back is ignored here; only the close button dismisses the notice.
        assertTrue(notice.isDialogShowing());
        click(R.id.d_hb_close);
        assertFalse(notice.isDialogShowing());
    }

    @Test
    public void popupShowsUnderItsAnchorAndDismisses() {
        TextView entry = new TextView(activity);
        entry.setText("全部取消");
        View anchor = new View(activity);
        activity.setContentView(anchor);
        PopupBuilder popup = new PopupBuilder(activity, entry);
        popup.setWidth(300);
        // −2 is ViewGroup.LayoutParams.WRAP_CONTENT.
        popup.setHeight(-2);
        popup.setAnchor(anchor);
        popup.show();
        idle();
        // Being attached to a window shows the popup is on screen; after dismiss it must be
        // detached.
        assertTrue(entry.isAttachedToWindow());

        popup.dismiss();
        idle();
        assertFalse(entry.isAttachedToWindow());
    }
}
