// Stand-in for the frame metadata that the device's hosted barcode engine takes; the real engine
// isn't available off the device.
package com.google.android.gms.internal.vision;

import vision.Frame;

public class FrameMetadata {

    final int width;
    final int height;

    private FrameMetadata(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static FrameMetadata fromFrame(Frame frame) {
        return new FrameMetadata(frame.getMetadata().getWidth(), frame.getMetadata().getHeight());
    }
}
