package barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.internal.vision.s2_2;
import com.google.android.gms.internal.vision.s6_2;
import com.google.android.gms.internal.vision.u0_2;

import java.nio.ByteBuffer;

import vision.Detector;
import vision.Frame;

/**
 * Sends frames to s2_2 and turns the returned array into a SparseArray.
 */
public final class BarcodeDetector extends Detector<Barcode> {

    private final s2_2 detector;

    private BarcodeDetector(s2_2 detector) {
        this.detector = detector;
    }

    @Override
    public final void release() {
        // The base release runs before detector.d().
        super.release();
        detector.d();
    }

    @Override
    public final SparseArray<Barcode> detect(Frame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        Barcode[] barcodes;
        s6_2 metadata = s6_2.L0(frame);
        // A frame that has a bitmap uses the bitmap path. Otherwise its grayscale buffer is passed
        // to g.
        if (frame.getBitmap() != null) {
            barcodes = detector.f(frame.getBitmap(), metadata);
            if (barcodes == null) {
                throw new IllegalArgumentException("Internal barcode detector error; check logcat output.");
            }
        } else {
            ByteBuffer imageData = frame.getGrayscaleImageData();
            barcodes = detector.g(imageData, metadata);
        }
        SparseArray<Barcode> barcodeMap = new SparseArray(barcodes.length);
        for (Barcode barcode : barcodes) {
            // Keys are displayValue hash codes, so a null displayValue throws
            // NullPointerException. When two barcodes hash to the same key, SparseArray.append
            // falls back to put and the later one replaces the earlier.
            barcodeMap.append(barcode.displayValue.hashCode(), barcode);
        }
        return barcodeMap;
    }

    @Override
    public final boolean isOperational() {
        return detector.a();
    }

    public static class Builder {

        private Context context;
        private u0_2 options;

        public Builder(Context context) {
            this.context = context;
            options = new u0_2();
        }

        public BarcodeDetector build() {
            s2_2 barcodeDetector = new s2_2(context, options);
            return new BarcodeDetector(barcodeDetector);
        }

        /**
         * The value is stored into options as given, with no check here.
         */
        public Builder setBarcodeFormats(int barcodeFormats) {
            options.X = barcodeFormats;
            return this;
        }
    }
}
