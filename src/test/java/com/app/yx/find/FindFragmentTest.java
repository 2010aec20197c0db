/*
 * Shows FindFragment in a plain AppCompatActivity and, because Robolectric's WebView loads
 * nothing, calls the fragment's WebViewClient by hand in the order a real page load would:
 * onPageStarted, any errors, then onPageFinished. The tests check the URL it loads, how the
 * loading and error panels react to a failed main-frame request versus a failed sub-resource, that
 * tapping the error panel clears history and reloads, and which links the client takes over. fail
 * builds the failed request as a dynamic proxy so only the methods the client reads need answers.
 */
package com.app.yx.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/** The find tab hosted as MainActivity hosts it; the WebView is Robolectric's, which loads nothing. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    /** CommonUtils.buildAdUrl's base, left undecoded, then its rid parameter. */
    private static final String PAGE = "bjoxmY3AUCTdfy3plTnIdEK0oZDPPId+8B+bYd7pJqZwH2bQQFDCqwyJ/Qrid=";

    private AppCompatActivity activity;
    private WebView webView;
    /**
     * The client the fragment installed on its WebView, captured once per test in showTab.
     */
    private WebViewClient client;

    @Before
    public void showTab() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be found right after this
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FindFragment.newInstance()).commitNow();
        webView = activity.findViewById(R.id.main_gonglue_webview);
        client = shadowOf(webView).getWebViewClient();
    }

    @Test
    public void loadsItsPageAndOnAnErrorTheErrorPanelReloadsIt() {
        String url = shadowOf(webView).getLastLoadedUrl();
        // The URL must start with PAGE and carry atype=0 and a v parameter; passing it as the
        // message shows the actual URL when the check fails.
        assertTrue(url, url.startsWith(PAGE) && url.contains("&atype=0&v="));
        View loading = activity.findViewById(R.id.main_gonglue_loading_layout);
        View error = activity.findViewById(R.id.home_gonglue_error_layout);
        // Before any callback the loading panel is still shown.
        assertEquals(View.VISIBLE, loading.getVisibility());

        client.onPageStarted(webView, url, null);
        // A main-frame failure arrives between start and finish; once the page finishes, the error
        // panel replaces the loading panel.
        fail(true);
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        // the panel is a block that says what a tap does, not a thin bar
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup panel = activity.findViewById(R.id.home_gonglue_error);
        // The panel must be at least half as tall as it is wide; for a width of 1000 px its height
        // must reach 500 px.
        assertTrue(panel.getHeight() * 2 >= panel.getWidth());
        assertEquals("重新加载", ((TextView) panel.getChildAt(0)).getText().toString());

        // Loading a blank page first changes the last loaded URL, so the check after the tap
        // proves the tap itself reloaded PAGE.
        webView.loadUrl("about:blank");
        error.performClick();
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(PAGE));
        // A clean start and finish after the reload must hide the error panel again, so the reload
        // resets the error state.
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, error.getVisibility());
    }

    /** Reports a failed host lookup for the page itself or for one of its pictures or scripts. */
    private void fail(boolean mainFrame) {
        // Only isForMainFrame and getUrl get answers; every other method of the proxy returns
        // null.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame
                        : method.getName().equals("getUrl") ? Uri.parse(PAGE) : null);
        client.onReceivedError(webView, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                // A host-lookup failure, with the matching network description.
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
    }

    @Test
    public void aPictureThatFailsLeavesThePageShown() {
        String url = shadowOf(webView).getLastLoadedUrl();
        client.onPageStarted(webView, url, null);
        // A non-main-frame failure, such as a picture, must neither show the error panel nor keep
        // it shown after finish.
        fail(false);
        assertEquals(View.GONE, activity.findViewById(R.id.home_gonglue_error_layout).getVisibility());
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, activity.findViewById(R.id.main_gonglue_loading_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_gonglue_error_layout).getVisibility());
    }

    @Test
    public void aTaobaoLinkIsHandedToTaobaoAndOtherLinksStay() {
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Registering the package makes the package manager report it installed, so the client can
        // hand links to it.
        shadowOf(activity.getPackageManager()).installPackage(taobao);

        // false lets the WebView load an ordinary link itself, and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.example.com/guide.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        String link = "https://s.click.taobao.com/t?e=m%3D2";
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taobao.browser.BrowserActivity", intent.getComponent().getClassName());
        assertEquals(Uri.parse(link), intent.getData());
        // The bitmask test passes only if FLAG_ACTIVITY_NEW_TASK is set among the intent's flags.
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
