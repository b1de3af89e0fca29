/*
 * Renders a text as a QR code image inside a dialog. The constructor builds the layout, encodes
 * the content with ZXing and copies the resulting module matrix pixel by pixel into a bitmap for
 * the ImageView. The caller still has to call show.
 */
package ir.welrovik.app.kharidon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;

import java.util.HashMap;
import java.util.Map;

public class QrCodeDialog extends Dialog {
    ImageView qrImageView;
    Button closeButton;
    Map hints = new HashMap();

    public QrCodeDialog(Context context, String content) {
        super(context, R.style.DialogTheme);
        generateQrCode(content);
    }

    private void generateQrCode(String content) {
        setContentView(R.layout.dialog_qrcode);
        closeButton = (Button) findViewById(R.id.btnClose);
        qrImageView = (ImageView) findViewById(R.id.imgQrCode);
        try {
            // Level L uses the fewest recovery bits, which leaves the most room for data.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            // 200 by 200 is the requested size; the matrix size is read back below instead of
            // being assumed.
            BitMatrix qr = new MultiFormatWriter().encode(new String(content.getBytes("UTF-8"), "UTF-8"),
                    BarcodeFormat.QR_CODE,
                    200,
                    200,
                    hints);
            int qrHeight = qr.getHeight();
            int qrWidth = qr.getWidth();
            Bitmap qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.RGB_565);

            for (int x = 0; x < qrWidth; x++) {
                for (int y = 0; y < qrHeight; y++) {
                    // Set matrix cells become black pixels and clear cells become white, with one
                    // bitmap pixel per cell.
                    qrBitmap.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            qrImageView.setImageBitmap(qrBitmap);

        } catch (Exception ex) {
            // On any failure, including null content, the stack trace is printed and the image
            // stays empty. The close button and typeface below are still set up.
            ex.printStackTrace();
        }
        closeButton.setOnClickListener(new QrCloseListener(this));
        new TypefaceApplier(this.getWindow().getDecorView(), G.typeface);
    }
}
