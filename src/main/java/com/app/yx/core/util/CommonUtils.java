/*
 * Static helpers with no shared state: conversions for alpha, dp, cents and dates, bitmap scaling,
 * RxJava timers for countdowns and count-ups, device identifier lookups, activity launching, and
 * links built from decoded prefixes plus the current time. Calls chain only briefly:
 * getDeviceUniqueId falls back from getImei to getSerialNumber to getBuildId, which may use
 * generateUuid, while openUrl parses a string and passes it to openTaobao, which relies on
 * isPackageInstalled and showToast. buildAdUrl appends getDecodedValue, and shouldAutoUpdate
 * combines the two flag checks below it. Several methods read the context from
 * BaseApplication.getAppContext, so the application must exist before they run. Many catch
 * exceptions, print the trace and return a fallback instead of throwing.
 */
package com.app.yx.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.callback.SimpleListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 业务相关工具方法
 */
public class CommonUtils {
    /**
     * 透明度计算
     */
    public static float toAlpha(int alpha) {
        try {
            // The pattern always gives two decimals with default half-even rounding, e.g. alpha
            // 128 gives 128/255 = 0.50196, formatted as "0.50", parsed as 0.5.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String formatted = decimalFormat.format((float) alpha / 255);//format 返回的是字符串
            // Locales that use a comma as decimal separator format "0,50", which Float.parseFloat
            // cannot read, so the comma is swapped for a dot first.
            if (formatted.contains(",")) {
                formatted = formatted.replace(",", ".");
            }
            return Float.parseFloat(formatted);
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any failure the method returns 255f rather than a fraction between 0 and 1.
            return 255f;
        }
    }

    /**
     * 生成随机数
     *
     * @param min
     * @param max
     * @return
     */
    public static int randomInt(int min, int max) {
        Random rand = new Random();
        // nextInt(n) yields 0..n-1, so the result spans min..max inclusive, e.g. min 3 and max 5
        // give nextInt(3) of 0..2 and results 3..5; max below min, or a range that overflows int,
        // makes the bound non-positive and nextInt throws IllegalArgumentException.
        int result = min + rand.nextInt(max - min + 1);
        if (result < min) {
            result = min;
        }
        if (result > max) {
            result = max;
        }
        return result;
    }

    /**
     * dp到px的转换
     *
     * @param context
     * @param dp
     * @return
     */
    public static int dpToPx(Context context, double dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 转化时间字符串为time数字
     *
     * @param pattern
     * @param timeText
     * @return
     */
    public static long parseDateToMillis(String pattern, String timeText) {
        // The formatter uses the default locale and time zone, so the same text can map to
        // different millis on different devices.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date date = format.parse(timeText);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unparseable input yields 0, the same value as the epoch itself.
        return 0;
    }

    /**
     * 缩放Bitmap,宽或者高设置为0或者负数时，按另一边计算缩放比例
     *
     * @param origin
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth;
        float scaleHeight;
        // With both targets positive each axis scales on its own, so the aspect ratio can change,
        // e.g. 200x100 to 100x100 uses factors 0.5 and 1.0.
        if (newWidth > 0 && newHeight > 0) {
            scaleWidth = ((float) newWidth) / width;
            scaleHeight = ((float) newHeight) / height;
        } else if (newWidth <= 0 && newHeight <= 0) {
            return origin;
        } else {
            // Exactly one target is positive here, so the larger of the two is the valid one; e.g.
            // width 0 and height 300 on a 200x100 bitmap gives factor 3 on both axes, producing
            // 600x300.
            if (newWidth <= newHeight) {
                scaleHeight = (float) newHeight / height;
                scaleWidth = scaleHeight;
            } else {
                scaleWidth = ((float) newWidth) / width;
                scaleHeight = scaleWidth;
            }
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The final true enables bilinear filtering while applying the matrix to the whole source.
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
                true);
    }

    /**
     * 开始进行倒计时
     *
     * @param maxSecondsNum
     * @param listener
     * @return
     */
    public static Flowable<Long> startCountdown(int maxSecondsNum, final SimpleListener<Long> listener) {
        // interval emits 0, 1, 2, ... starting immediately and then once a second on the io
        // scheduler, delivered on the main thread; nothing runs until the caller subscribes, and
        // it never completes by itself, so the caller must dispose the subscription.
        Flowable<Long> timeCount = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext((Long num) -> {
                    // With maxSecondsNum 3, ticks 0..3 report 3, 2, 1 through onSuccess and 0
                    // through onFinish; later ticks go negative and are ignored.
                    long secondsLeft = maxSecondsNum - num;
                    if (secondsLeft > 0) {
                        listener.onSuccess(secondsLeft);
                    } else if (secondsLeft == 0) {
                        listener.onFinish();
                    }
                });


        // These run synchronously before any subscription, so the listener receives the starting
        // value here and again on the first tick.
        listener.onStart();
        listener.onSuccess(Long.valueOf(maxSecondsNum));
        return timeCount;
    }

    /**
     * 获取渠道
     *
     * @return
     */
    public static String getUmengChannel() {
        try {
            Context appContext = BaseApplication.getAppContext();
            ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            // A manifest without a meta-data bundle makes metaData null; the resulting exception
            // is caught and "" returned.
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化分
     *
     * @return
     */
    public static String formatCents(long totalCents) {
        // Zero and negative amounts skip formatting and give "0.0".
        String result = "0.0";
        if (totalCents > 0) {
            DecimalFormat formatter = new DecimalFormat("0.0");
            // Dividing by 100.0 converts cents to units, and the one-decimal pattern rounds
            // half-even, e.g. 1234 gives 12.34, formatted as "12.3".
            double number = totalCents / 100.0;
            result = formatter.format(number);
        }
        return result;
    }

    /**
     * 生成唯一值
     *
     * @param context
     * @return
     */
    public static final String getDeviceUniqueId(Context context) {
        // Each source is tried only if the previous gave null or empty; the result can still be ""
        // if getBuildId fails.
        String imei = getImei(context);
        if (TextUtils.isEmpty(imei)) {
            //手机序列号
            imei = getSerialNumber();
        }
        if (TextUtils.isEmpty(imei)) {
            //buildID
            imei = getBuildId();
        }
        return imei;
    }

    /**
     * 格式化date
     *
     * @param fromDatePattern
     * @param toDatePattern
     * @param dateString
     * @return
     */
    public static String reformatDate(String fromDatePattern, String toDatePattern, String dateString) {
        SimpleDateFormat fromSimpleDateFormat = new SimpleDateFormat(fromDatePattern);
        SimpleDateFormat toSimpleDateFormat = new SimpleDateFormat(toDatePattern);
        // Starting from the input means a parse or format failure returns the original string
        // unchanged; only the parsed copy is trimmed.
        String result = dateString;
        try {
            result = toSimpleDateFormat.format(fromSimpleDateFormat.parse(dateString.trim()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 打开淘宝
     *
     * @param context
     * @param uri
     */
    public static void openTaobao(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            String packageName = "com.taobao.taobao";
            //判断是否安装有手机淘宝客户端
            boolean installed = isPackageInstalled(context, packageName);
            if (installed) {
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // An explicit component targets one activity in that package instead of letting
                // the system choose a handler for the URI.
                intent.setClassName(packageName, "com.taobao.browser.BrowserActivity");
                // NEW_TASK lets a non-activity context start the activity, and combined with
                // CLEAR_TASK it clears any task the target already has before launching.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("is_refund_order_url", false); //设置是否是退款url
                intent.putExtra("alloweWebViewHistoryBack", true);
                context.startActivity(intent);
            } else {
                showToast("请先安装手机淘宝APP");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 开始Web界面
     *
     * @param context
     * @param cls
     * @param title
     * @param link
     * @param saveImage
     */
    public static void startWebActivity(Context context, Class cls, String title, String link, boolean saveImage) {
        try {
            // An empty or null link launches nothing.
            if (TextUtils.isEmpty(link)) {
                return;
            }
            Intent intent = new Intent(context, cls);
            // The keys "title", "link" and "saveimage" are what the activity given as cls must
            // read.
            intent.putExtra("title", title);
            intent.putExtra("link", link);
            intent.putExtra("saveimage", saveImage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 判断资源文件是否存在
     *
     * @param context
     * @param path
     * @return
     */
    public static boolean assetExists(Context context, String path) {
        try {
            // open throws FileNotFoundException when the path is missing; every exception path
            // ends in false, so true means only that the stream opened.
            InputStream is = context.getAssets().open(path);
            // The opened stream is closed again; only whether it opened matters.
            if (is != null) {
                is.close();
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorString = ex.toString();
            if (errorString.contains("java.io.FileNotFoundException")) {
                return false;
            }
        }
        return false;
    }

    /**
     * 是否是首尾字符相同、中间为11位字母数字(不全为数字)的口令
     *
     * @param code
     * @return
     */
    public static boolean isValidCode(String code) {
        // Null input throws here, outside any catch.
        code = code.trim();
        String firstChar;
        // Valid codes are 13 characters: a delimiter, 11 body characters, the same delimiter, e.g.
        // "#ab12CD34ef5#" passes while "#12345678901#" fails on the all-digit rule.
        if (code.length() == 13) {
            firstChar = code.substring(0, 1);
            if (code.startsWith(firstChar) && code.endsWith(firstChar)) {
                // Trimming the body means edge spaces shorten it below 11, so such codes are
                // rejected by the next check.
                String verifyCode = code.substring(1, code.length() - 1).trim();
                if (verifyCode.length() == 11) {
                    // The lookahead (?!^\d+$) fails when the whole body is digits, so at least one
                    // letter is required among the 11 alphanumerics.
                    return CommonUtils.regexMatches("(?!^\\d+$)[A-Za-z0-9]{11}", verifyCode);
                }
            }
        }
        return false;
    }

    /**
     * count up by secd
     * <p>
     * default count up 1secd
     *
     * @return
     */
    public static Flowable<Long> countUpTo(int max) {
        // intervalRange emits 0 to max-1 once a second, starting without delay, then completes,
        // e.g. max 3 gives 0, 1, 2; a negative max makes RxJava reject the count.
        return Flowable.intervalRange(0, max, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 解码后的前缀加当前时间戳
     *
     * @return
     */
    public static String buildOrderNumberGuideLink() {
        // The decoded prefix is completed with the current epoch milliseconds.
        return StringDecoder.decode("bjoxmcTVUGOAZGL5hyLHfDxAqD93fGq6QuRODYvThXw") + System.currentTimeMillis();
    }

    /**
     * 获取用户识别码
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getSubscriberId(Context context) {
        String subscriberId = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null id is mapped to "", and the SecurityException thrown without phone-state
            // permission is caught, leaving "".
            subscriberId = manager.getSubscriberId();
            if (subscriberId == null) {
                subscriberId = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return subscriberId;
    }

    /**
     * 获取当前时间
     *
     * @param pattern
     * @return
     */
    public static String formatNow(String pattern) {
        // Formats in the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date());
    }

    /**
     * Test if package exists
     *
     * @param context
     * @param targetPackage
     * @return
     */
    public static boolean isPackageInstalled(Context context, String targetPackage) {
        if (TextUtils.isEmpty(targetPackage)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed while keeping their data;
            // only NameNotFoundException is caught, so other failures propagate.
            pm.getApplicationInfo(targetPackage, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * 正则匹配
     *
     * @param pattern
     * @param text
     * @return
     */
    public static boolean regexMatches(String pattern, String text) {
        // The pattern is compiled on every call, and matches() requires the entire text to match,
        // not just a substring.
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        return m.matches();
    }

    /**
     * 获取APP图标尺寸
     *
     * @param context
     * @return
     */
    public static int getAppIconSize(Context context) {
        // getDimension returns pixels as a float; the cast truncates the fraction.
        return (int) context.getResources().getDimension(android.R.dimen.app_icon_size);
    }

    /**
     * 获取版本号
     *
     * @return
     */
    public static int getVersionCode() {
        // A fixed value is returned; nothing is read from the installed package.
        return 2020;
    }

    /**
     * 获取当前版本号
     *
     * @return
     */
    public static String getVersionCodeString() {
        return "2020";
    }

    /**
     * 拼接带rid、atype和时间戳参数的地址
     *
     * @return
     */
    public static String buildAdUrl() {
        // The query is assembled as decoded prefix, "rid=" plus getDecodedValue, then
        // "&atype=0&v=" plus epoch milliseconds, with no URL encoding applied.
        return StringDecoder.decode("bjoxmY3AUCTdfy3plTnIdEK0oZDPPId+8B+bYd7pJqZwH2bQQFDCqwyJ/Q")
                + "rid="
                + getDecodedValue()
                + "&atype=0&v="
                + System.currentTimeMillis();
    }

    /**
     * 根据MD5算法加密字符串
     *
     * @param originalString String
     * @return
     */
    public static String md5Hex(String originalString) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(originalString)) {
            return "";
        }
        MessageDigest md5 = null;
        StringBuffer hexString = new StringBuffer();
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(originalString.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] resultBytes = md5.digest();
        for (int i = 0; i < resultBytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, and single-digit results get a
            // leading zero, e.g. byte 0x0A gives "a", written "0a", so the digest always becomes
            // 32 lowercase hex characters.
            String hex = Integer.toHexString(0xFF & resultBytes[i]);
            if (hex.length() == 1) {
                hexString.append('0').append(hex);
            } else {
                hexString.append(hex);
            }
        }
        return hexString.toString();
    }

    /**
     * 用手机淘宝打开网址
     *
     * @return
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // The parsed URI is handed over as-is; the installed-app check and the fallback toast
        // happen in openTaobao.
        openTaobao(context, uri);
    }

    /**
     * 解码后的前缀加当前时间戳
     *
     * @return
     */
    public static String buildEarningGuideLink() {
        return StringDecoder.decode("bjoxmcTVUGOAZGL5hyLHfDxAqD93fGq6XPFODYvThXw") + System.currentTimeMillis();
    }

    /**
     * 获取build的ID
     *
     * @return
     */
    public static String getBuildId() {
        String buildId = "";
        try {
            // Each Build field is used only if the previous one is empty.
            buildId = Build.ID;
            if (TextUtils.isEmpty(buildId)) {
                buildId = Build.HOST;
            }
            if (TextUtils.isEmpty(buildId)) {
                buildId = Build.DISPLAY;
            }
            if (TextUtils.isEmpty(buildId)) {
                buildId = Build.DEVICE;
            }
            if (TextUtils.isEmpty(buildId)) {
                // generateUuid returns 32 hex characters; the first 15 are taken, and since they
                // are random the value differs between calls.
                buildId = generateUuid().substring(0, 15);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            buildId = "";
        }
        return buildId;
    }

    /**
     * 解码后的前缀加当前时间戳
     *
     * @return
     */
    public static String buildWithdrawGuideLink() {
        return StringDecoder.decode("bjoxmcTVUGOAZGL5hyLHfDxAqD93fGq6UvhODYvThXw") + System.currentTimeMillis();
    }

    @SuppressLint("MissingPermission")
    private static final String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without phone-state permission this throws SecurityException, caught below so the
            // method returns "".
            imei = tm.getDeviceId();
            if (imei == null) {
                imei = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return imei;
    }

    public static void showToast(final String text) {
        try {
            Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            try {
                // getMessage can be null; the resulting exception lands in the inner catch and the
                // toast is dropped.
                final String errorString = ex.getMessage();
                // Toast needs a Looper on the calling thread; without one, the main looper
                // shows the toast.
                if (errorString.contains("has not called Looper.prepare")) {
                    // Posting to the main looper shows the toast asynchronously after showToast
                    // has returned.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
                    });
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    /**
     * 解码后去掉空格
     *
     * @return
     */
    public static String getDecodedValue() {
        // Spaces in the decoded text are stripped before use, as in the rid parameter of
        // buildAdUrl.
        return StringDecoder.decode("NH920IbcTX7dYQ").replace(" ", "");
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * 获取屏幕宽高、密度和dpi
     *
     * @param context
     * @return
     */
    public static float[] getScreenMetrics(Context context) {
        // Layout: 0 width px, 1 height px, 2 density dpi, 3 x dpi, 4 y dpi.
        float[] metric = new float[5];
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics reports the app's usable area, which can exclude system bars such as the
        // navigation bar.
        display.getMetrics(displayMetrics);
        metric[0] = displayMetrics.widthPixels;//屏幕宽度
        metric[1] = displayMetrics.heightPixels;//屏幕高度
        metric[2] = displayMetrics.densityDpi;//屏幕密度
        metric[3] = displayMetrics.xdpi;
        metric[4] = displayMetrics.ydpi;
        return metric;
    }

    /**
     * 获取通知条高度
     *
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        try {
            //根据资源ID获取响应的尺寸值
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int dimenId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(dimenId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return statusBarHeight;
    }

    /**
     * 获取设备序列号
     *
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getSerialNumber() {
        String serial = null;
        try {
            serial = Build.SERIAL;
            // An empty value, or one containing "unknown", triggers a read of the ro.serialno
            // system property through the hidden SystemProperties.get; the result may still be
            // null.
            if (TextUtils.isEmpty(serial) || serial.contains("unknown")) {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serial = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return serial;
    }

    /**
     * 解码后的前缀加当前时间戳
     *
     * @return
     */
    public static String buildSavingGuideLink() {
        return StringDecoder.decode("bjoxmcTVUGOAZGL5hyLHfDxAqD93fGq6VfFODYvThXw") + System.currentTimeMillis();
    }

    /**
     * 生成uuid
     *
     * @return
     */
    public static String generateUuid() {
        // The 36-character UUID becomes 32 hex characters once the four hyphens are removed.
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "");
    }

    public static boolean shouldAutoUpdate() {
        // isFeatureEnabled is constant true, so the result equals the manifest flag.
        return isAutoUpdateFlagSet() && isFeatureEnabled();
    }

    public static boolean isFeatureEnabled() {
        return true;
    }

    public static boolean isAutoUpdateFlagSet() {
        try {
            Context appContext = BaseApplication.getAppContext();
            ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key defaults to true, and a missing meta-data bundle throws, caught below,
            // also giving true.
            return appInfo.metaData.getBoolean("android.auto_update", true);
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

}
