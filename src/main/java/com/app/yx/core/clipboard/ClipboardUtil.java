package com.app.yx.core.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads and writes the system clipboard, and picks the searchable part out of shared text.
 */
public class ClipboardUtil {

    /**
     * A Taobao code: eleven letters and digits, not all digits, between two equal symbols, as in
     * "￥AbCd1234567￥".
     */
    private static final Pattern CODE = Pattern.compile("([^A-Za-z0-9\\s])((?![0-9]{11})[A-Za-z0-9]{11})\\1");
    /**
     * A product title in 【】, as shared texts begin.
     */
    private static final Pattern TITLE = Pattern.compile("【([^】]+)】");
    /**
     * Marks a keyword that is a title, so it is not taken for a code.
     */
    private static final String TITLE_MARK = "$#$#$";

    public static void copyText(Context context, String text) {
        // "text" is the clip's label, not its content.
        manager(context).setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The clipboard's text, or null when it holds none.
     */
    public static String readClipboard(Context context) {
        ClipData clip = manager(context).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText also turns a URI or intent item into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static void clearClipboard(Context context) {
        // clearPrimaryClip exists only from Android 9 (API 28); older systems get an empty clip
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager(context).clearPrimaryClip();
        } else {
            manager(context).setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /**
     * The code in the text with its two symbols; else the first title in 【】 wrapped in $#$#$;
     * else the whole text, trimmed.
     */
    public static String extractContent(String content) {
        // content must not be null. The code is tried before the title, so "【Shoes】￥AbCd1234567￥"
        // yields "￥AbCd1234567￥", symbols included.
        Matcher code = CODE.matcher(content);
        if (code.find()) {
            return code.group();
        }
        Matcher title = TITLE.matcher(content);
        if (title.find()) {
            // "【 Red shoes 】 more" gives "$#$#$Red shoes$#$#$".
            return TITLE_MARK + title.group(1).trim() + TITLE_MARK;
        }
        return content.trim();
    }

    private static ClipboardManager manager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
