/*
 * Holds either a bitmap or a byte buffer, plus a width and height, for a detector to read. Builder
 * fills one Frame in place and build returns that same object. Calling a setter after build
 * therefore still changes the built frame, and a builder used again returns the first frame.
 * Setting both a bitmap and data keeps both, with metadata from the later call.
 */
package vision;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

/**
 * An image to detect in: either a bitmap, or a buffer whose first width × height bytes are the
 * grey levels (the luminance plane of an NV16, NV21 or YV12 image).
 */
public class Frame {

    private final Metadata metadata = new Metadata();
    private Bitmap bitmap;
    private ByteBuffer data;

    private Frame() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ByteBuffer getGrayscaleImageData() {
        return data;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {

        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Builder {

        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            frame.metadata.width = bitmap.getWidth();
            frame.metadata.height = bitmap.getHeight();
            return this;
        }

        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            // Only the three named formats are accepted; any other code, such as JPEG, throws
            // before the frame is touched.
            if (format != ImageFormat.NV16 && format != ImageFormat.NV21 && format != ImageFormat.YV12) {
                throw new IllegalArgumentException("Unsupported image format: " + format);
            }
            frame.data = data;
            frame.metadata.width = width;
            frame.metadata.height = height;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
