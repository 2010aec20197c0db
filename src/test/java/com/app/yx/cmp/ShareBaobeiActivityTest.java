/*
 * Tests that reach the share poster as users do. They build DetailActivity from
 * Products.detailIntent, open its share sheet dialog, click an entry, and build
 * ShareBaobeiActivity from the intent that was started. Each test gets its own empty Realm and a
 * running StandInServer. writtenPng polls the two save folders for a decodable PNG. The tests
 * cover the PNG's signature and size, the send intent, sharing without WeChat installed, saving to
 * the gallery, and a write that fails.
 */
package com.app.yx.cmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.app.yx.Host;
import com.app.yx.Wait;
import com.app.yx.core.bean.WareBean;
import com.app.yx.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The share poster, reached as the detail screen's share sheet opens it: the card is drawn, written
 * as a PNG and handed to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareBaobeiActivityTest {

    /**
     * The eight bytes every PNG file begins with.
     */
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    /** The server started; a new Realm name per test, so each starts empty. */
    @Before
    public void startServerWithEmptyStore() {
        StandInServer.ensureStarted();
        // A random name per test gives a new Realm file, so no stored data carries over between
        // tests.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("share-" + UUID.randomUUID() + ".realm").build());
    }

    /** The bytes of the first PNG file in the folders the screen saves to, once it decodes. */
    private static byte[] writtenPng() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        // DCIM/Camera is checked before image, and the first folder holding a decodable PNG wins.
        // It returns null when there is none, so callers can poll it.
        for (File dir : new File[]{new File(storage, "DCIM/Camera"), new File(storage, "image")}) {
            File[] pngs = dir.listFiles((d, name) -> name.endsWith(".png"));
            if (pngs != null && pngs.length > 0) {
                byte[] bytes = Files.readAllBytes(pngs[0].toPath());
                // Only bytes that decode count, so a poller keeps waiting until the file forms a
                // whole image.
                if (BitmapFactory.decodeByteArray(bytes, 0, bytes.length) != null) {
                    return bytes;
                }
            }
        }
        return null;
    }

    /** Opens the detail screen's share sheet and clicks one of its entries. */
    private static void share(DetailActivity detail, int entry) {
        detail.findViewById(R.id.detail_btm_share).performClick();
        // The sheet may show after the click returns, so this waits until the latest dialog is
        // showing and holds the entry.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(entry) != null);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    @Test
    public void thePosterIsWrittenAsAPngAndHandedToWechat() throws Exception {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, Products.detailIntent()).setup().get();
        share(detail, R.id.dialog_share_token);
        // The token entry puts the ware's token on the clipboard, which the later share is
        // compared against.
        String token = ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        // A second share uses the converted link: the server, reset, would issue a new one.
        StandInServer.reset();
        share(detail, R.id.dialog_share_wechat);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareBaobeiActivity.class.getName(), share.getComponent().getClassName());
        // The poster's bean extra must carry the same token that went to the clipboard.
        assertEquals(token, JSON.parseObject(share.getStringExtra("bean"), WareBean.class).getCrtoken());

        ActivityController<ShareBaobeiActivity> screen = Robolectric.buildActivity(ShareBaobeiActivity.class, share).setup();
        ShareBaobeiActivity poster = screen.get();
        // Runs the poster's posted work so the card is laid out before its size is read.
        shadowOf(Looper.getMainLooper()).idle();
        View card = poster.findViewById(R.id.detail_share_image_layout);
        View button = poster.findViewById(R.id.detail_share_btn_layout);
        Host.press(button);

        // One-element arrays let the polling lambdas hand their result back out.
        byte[][] png = new byte[1][];
        Wait.until(() -> {
            try {
                return (png[0] = writtenPng()) != null;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        assertArrayEquals(PNG_SIGNATURE, Arrays.copyOf(png[0], 8));
        Bitmap image = BitmapFactory.decodeByteArray(png[0], 0, png[0].length);
        // The saved image has the card view's pixel size.
        assertEquals(card.getWidth(), image.getWidth());
        assertEquals(card.getHeight(), image.getHeight());

        Intent[] toWechat = new Intent[1];
        Wait.until(() -> (toWechat[0] = shadowOf(poster).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, toWechat[0].getAction());
        assertEquals("com.tencent.mm", toWechat[0].getPackage());
        // The PNG travels as a stream extra of the send intent.
        assertNotNull(toWechat[0].getParcelableExtra(Intent.EXTRA_STREAM));

        // Without WeChat installed the share says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host.press(button);
        Wait.until(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // Leaving the poster stops its banner.
        screen.pause().stop().destroy();
        // Gives any work the banner has scheduled five seconds to run after destroy.
        Wait.idleFor(5000);
    }

    /** The poster screen as the detail screen's share sheet opens it for this entry. */
    private static ShareBaobeiActivity poster(int entry) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, Products.detailIntent()).setup().get();
        share(detail, entry);
        // The intent the sheet started is the one the poster screen is built from.
        ShareBaobeiActivity poster = Robolectric.buildActivity(ShareBaobeiActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return poster;
    }

    @Test
    public void savingToTheGalleryWritesThePngSaysSoAndCloses() throws Exception {
        ShareBaobeiActivity poster = poster(R.id.dialog_share_save);
        Host.press(poster.findViewById(R.id.detail_share_btn_layout));
        Wait.until(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the loading dialog to go before checking that the screen finished.
        Wait.until(() -> Host.dialogWith(R.id.d_loading_view) == null);
        assertTrue(poster.isFinishing());
        assertNotNull(writtenPng());
    }

    @Test
    public void aPosterThatCannotBeWrittenIsNotSharedAndSaysSo() throws Exception {
        // A file stands where the poster's folder would be made, so the PNG cannot be written.
        File storage = Environment.getExternalStorageDirectory();
        // DCIM/Camera must not exist, so no PNG can turn up there instead.
        assertFalse(new File(storage, "DCIM/Camera").exists());
        assertTrue(new File(storage, "image").createNewFile());
        ShareBaobeiActivity poster = poster(R.id.dialog_share_wechat);
        Host.press(poster.findViewById(R.id.detail_share_btn_layout));
        Wait.until(() -> "分享图片失败".equals(ShadowToast.getTextOfLatestToast()));
        Wait.until(() -> Host.dialogWith(R.id.d_loading_view) == null);
        // After the failed write, no share intent is started.
        assertNull(shadowOf(poster).getNextStartedActivity());
    }
}
