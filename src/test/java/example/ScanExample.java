/*
 * Draws one QR code with BarcodeDetectorTest.qrBitmap, detects it with only the QR format bit,
 * 256, and prints each result's format, text and bounding box.
 */
package example;

import android.util.SparseArray;

import barcode.Barcode;
import barcode.BarcodeDetector;
import barcode.BarcodeDetectorTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vision.Frame;

/** Draws a QR code, detects it and prints what was found. Run: mvn -q test -Dtest=ScanExample */
@RunWith(RobolectricTestRunner.class)
public class ScanExample {

    @Test
    public void scan() throws Exception {
        Frame frame = new Frame.Builder().setBitmap(BarcodeDetectorTest.qrBitmap("https://example.org")).build();
        BarcodeDetector detector = new BarcodeDetector.Builder(RuntimeEnvironment.getApplication())
                .setBarcodeFormats(256)
                .build();

        SparseArray<Barcode> barcodes = detector.detect(frame);
        // Results sit in a SparseArray keyed by int, so they are walked by index with valueAt
        // rather than by key.
        for (int n = 0; n < barcodes.size(); n++) {
            Barcode barcode = barcodes.valueAt(n);
            System.out.println("format " + barcode.format + ": " + barcode.displayValue + " at " + barcode.getBoundingBox());
        }
        // Released after use; the detector reports that it is not operational afterwards.
        detector.release();
    }
}
