// Stand-in for the options of the barcode engine that the device hosts in a service; the real
// engine isn't available off the device.
package com.google.android.gms.internal.vision;

public class BarcodeEngineOptions {

    /** The barcode formats asked for, one bit each as listed in BarcodeEngine; 0 means every format. */
    public int barcodeFormats;
}
