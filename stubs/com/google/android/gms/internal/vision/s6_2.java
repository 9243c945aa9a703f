// Stand-in for the frame metadata that the device's hosted barcode engine takes; the real engine
// isn't available off the device.
package com.google.android.gms.internal.vision;

import vision.Frame;

public class s6_2 {

    final int width;
    final int height;

    private s6_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static s6_2 L0(Frame frame) {
        return new s6_2(frame.getMetadata().getWidth(), frame.getMetadata().getHeight());
    }
}
