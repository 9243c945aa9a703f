/*
 * Wraps a BarcodeEngine as a Detector of Barcode. Builder holds one BarcodeEngineOptions, lets the
 * formats be set, and build creates a fresh engine from those options inside a new detector. After
 * that, detect, isOperational and release all go through that one engine. The base-class release
 * runs first, and the engine is released last.
 */
package barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.internal.vision.BarcodeEngine;
import com.google.android.gms.internal.vision.BarcodeEngineOptions;
import com.google.android.gms.internal.vision.FrameMetadata;

import vision.Detector;
import vision.Frame;

/**
 * Sends frames to BarcodeEngine and turns the returned array into a SparseArray.
 */
public final class BarcodeDetector extends Detector<Barcode> {

    private final BarcodeEngine detector;

    /**
     * Private, so Builder.build is the only way to get an instance, and each build gives it a new
     * engine.
     */
    private BarcodeDetector(BarcodeEngine detector) {
        this.detector = detector;
    }

    @Override
    public final void release() {
        // The base release runs before detector.release().
        super.release();
        detector.release();
    }

    @Override
    public final SparseArray<Barcode> detect(Frame frame) {
        // A null frame is rejected before any metadata is read or the engine is called.
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        Barcode[] barcodes;
        FrameMetadata metadata = FrameMetadata.fromFrame(frame);
        // A frame that has a bitmap uses the bitmap path. Otherwise its grayscale buffer is passed
        // to detectGrayscale.
        if (frame.getBitmap() != null) {
            barcodes = detector.detectBitmap(frame.getBitmap(), metadata);
            if (barcodes == null) {
                throw new IllegalArgumentException("Internal barcode detector error; check logcat output.");
            }
        } else {
            barcodes = detector.detectGrayscale(frame.getGrayscaleImageData(), metadata);
        }
        // Each barcode is keyed by the hashCode of its displayValue. SparseArray.append with a key
        // already present replaces that entry, so two barcodes with the same displayValue leave
        // only the later one in the map.
        SparseArray<Barcode> barcodeMap = new SparseArray(barcodes.length);
        for (Barcode barcode : barcodes) {
            barcodeMap.append(barcode.displayValue.hashCode(), barcode);
        }
        return barcodeMap;
    }

    @Override
    public final boolean isOperational() {
        return detector.isOperational();
    }

    public static class Builder {

        private Context context;
        private BarcodeEngineOptions options;

        public Builder(Context context) {
            this.context = context;
            // One options object per Builder. setBarcodeFormats changes it in place, and build
            // passes it to the engine's constructor.
            options = new BarcodeEngineOptions();
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(new BarcodeEngine(context, options));
        }

        /**
         * Returns this so the call can be chained before build.
         */
        public Builder setBarcodeFormats(int barcodeFormats) {
            options.barcodeFormats = barcodeFormats;
            return this;
        }
    }
}
