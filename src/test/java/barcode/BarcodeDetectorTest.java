/*
 * Tests BarcodeDetector end to end on images drawn with ZXing's QRCodeWriter, under Robolectric so
 * that Bitmap and SparseArray work off the device. qrBitmap draws each text as a 200-pixel QR
 * code. The tests then check the results from bitmap and grey frames, format filtering and Frame's
 * format check. They also check the messages thrown for a null frame and after release.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vision.Frame;

@RunWith(RobolectricTestRunner.class)
public class BarcodeDetectorTest {

    private static final int SIZE = 200;

    /** Draws one QR code a text, side by side, black on white. */
    public static Bitmap qrBitmap(String... texts) throws WriterException {
        // One SIZE-wide tile per text, so two texts give a 400 × 200 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(SIZE * texts.length, SIZE, Bitmap.Config.ARGB_8888);
        for (int n = 0; n < texts.length; n++) {
            BitMatrix matrix = new QRCodeWriter().encode(texts[n], BarcodeFormat.QR_CODE, SIZE, SIZE);
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    bitmap.setPixel(n * SIZE + x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        return bitmap;
    }

    private static BarcodeDetector detector(int formats) {
        return new BarcodeDetector.Builder(RuntimeEnvironment.getApplication()).setBarcodeFormats(formats).build();
    }

    private static Frame bitmapFrame(String... texts) throws WriterException {
        return new Frame.Builder().setBitmap(qrBitmap(texts)).build();
    }

    @Test
    public void findsEveryCodeInBitmapFrame() throws WriterException {
        // Formats 0 asks for every format; the lookups below expect the results to be keyed by
        // each raw text's hashCode.
        SparseArray<Barcode> found = detector(0).detect(bitmapFrame("first code", "second code"));

        assertEquals(2, found.size());
        for (String text : new String[] {"first code", "second code"}) {
            Barcode barcode = found.get(text.hashCode());
            assertEquals(text, barcode.rawValue);
            assertEquals(text, barcode.displayValue);
            // 256 is the QR code bit, 1 << 8, as QR_CODE is ninth in the engine's format list.
            assertEquals(256, barcode.format);
            assertTrue(new Rect(0, 0, 2 * SIZE, SIZE).contains(barcode.getBoundingBox()));
        }
    }

    @Test
    public void findsCodeInGrayscaleFrame() throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode("grey", BarcodeFormat.QR_CODE, SIZE, SIZE);
        // NV21 holds a full luminance plane followed by a half-size chroma plane, hence 200 × 200
        // × 3 / 2 = 60000 bytes; 128 fills the chroma with neutral values.
        byte[] nv21 = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Only the first 40000 bytes, the grey levels, carry the code: 0 for dark modules
                // and 255 for light.
                nv21[y * SIZE + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        Frame frame = new Frame.Builder().setImageData(ByteBuffer.wrap(nv21), SIZE, SIZE, ImageFormat.NV21).build();

        SparseArray<Barcode> found = detector(256).detect(frame);

        assertEquals(1, found.size());
        assertEquals("grey", found.valueAt(0).rawValue);
    }

    @Test
    public void keepsOnlyTheFormatsAskedFor() throws WriterException {
        // 32 selects EAN-13 only, so a QR code is dropped and nothing is found.
        assertEquals(0, detector(32).detect(bitmapFrame("not an EAN")).size());
    }

    @Test
    public void rejectsOtherImageFormats() {
        assertThrows(IllegalArgumentException.class,
                () -> new Frame.Builder().setImageData(ByteBuffer.allocate(4), 2, 2, ImageFormat.JPEG));
    }

    @Test
    public void nullFrameAndReleasedDetectorThrow() throws WriterException {
        BarcodeDetector detector = detector(0);
        // The frame is built before release so that the later failure comes from the released
        // detector, not from drawing.
        Frame frame = bitmapFrame("late");
        assertEquals("No frame supplied.",
                assertThrows(IllegalArgumentException.class, () -> detector.detect(null)).getMessage());
        assertTrue(detector.isOperational());

        detector.release();

        assertFalse(detector.isOperational());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> detector.detect(frame));
        assertTrue(e.getMessage().startsWith("Internal barcode detector error"));
    }
}
