// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): not served; decodes a picked image (file path or content:// URI) with zxing core.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Decodes on a worker thread; the text, or null if none is found, goes to the delegate on the main thread.
    public void decodeQRCode(String path) {
        new Thread(() -> {
            String text = decode(path);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(text);
                }
            });
        }).start();
    }

    private String decode(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open(path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
            Bitmap bitmap;
            try (InputStream in = open(path)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private InputStream open(String path) throws IOException {
        return path.startsWith("content:") ? getContext().getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path);
    }
}
