package com.app.yx.core.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes.
 */
public class QrCodeUtil {

    /**
     * A black-on-white QR code of the text at the given size in pixels, with the logo, if any,
     * in the middle at a fifth of the width. Null if the text cannot be encoded.
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module, so the code fills more of the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        // High error correction keeps the code readable under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            // The matrix covers at least width by height. The loop below reads only that area.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            // For example, text too long for a QR code. The caller gets null.
            e.printStackTrace();
            return null;
        }
        // One int per pixel: 300 by 300 gives 90,000 ints, 360,000 bytes at ARGB_8888.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo == null) {
            return bitmap;
        }
        // A bitmap built from a pixel array is immutable, and Canvas needs a mutable one.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A square logo at a fifth of the width: 300 px gives a 60 px logo drawn at (120, 120).
        int logoSize = width / 5;
        Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
        new Canvas(result).drawBitmap(scaled, (width - logoSize) / 2f, (height - logoSize) / 2f, null);
        return result;
    }
}
