// Stand-in for the barcode engine that the device hosts in a service, which isn't available off
// the device. It hands decoding on to ZXing.
package com.google.android.gms.internal.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import barcode.Barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeEngine {

    /** Format code 1 << i stands for FORMATS[i]. */
    private static final List<BarcodeFormat> FORMATS = Arrays.asList(
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC);

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private boolean released;

    public BarcodeEngine(Context context, BarcodeEngineOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < FORMATS.size(); i++) {
            if (options.barcodeFormats == 0 || (options.barcodeFormats & (1 << i)) != 0) {
                formats.add(FORMATS.get(i));
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    }

    public boolean isOperational() {
        return !released;
    }

    public void release() {
        released = true;
    }

    /** Returns null once released. */
    public Barcode[] detectBitmap(Bitmap bitmap, FrameMetadata metadata) {
        if (released) {
            return null;
        }
        int[] pixels = new int[metadata.width * metadata.height];
        bitmap.getPixels(pixels, 0, metadata.width, 0, 0, metadata.width, metadata.height);
        return decode(new RGBLuminanceSource(metadata.width, metadata.height, pixels));
    }

    /** Reads the first width × height bytes as grey levels; returns nothing once released. */
    public Barcode[] detectGrayscale(ByteBuffer data, FrameMetadata metadata) {
        if (released) {
            return new Barcode[0];
        }
        byte[] grey = new byte[metadata.width * metadata.height];
        data.duplicate().rewind().get(grey);
        return decode(new PlanarYUVLuminanceSource(grey, metadata.width, metadata.height, 0, 0, metadata.width, metadata.height, false));
    }

    private Barcode[] decode(LuminanceSource source) {
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return new Barcode[0];
        }
        Barcode[] barcodes = new Barcode[results.length];
        for (int n = 0; n < results.length; n++) {
            Result result = results[n];
            ResultPoint[] points = result.getResultPoints();
            Point[] cornerPoints = new Point[points.length];
            for (int p = 0; p < points.length; p++) {
                cornerPoints[p] = new Point((int) points[p].getX(), (int) points[p].getY());
            }
            Barcode barcode = new Barcode();
            barcode.format = 1 << FORMATS.indexOf(result.getBarcodeFormat());
            barcode.rawValue = result.getText();
            barcode.displayValue = result.getText();
            barcode.cornerPoints = cornerPoints;
            barcodes[n] = barcode;
        }
        return barcodes;
    }
}
