/*
 * Found items come back in a SparseArray keyed by int; the base release has an empty body.
 */
package vision;

import android.util.SparseArray;

/**
 * Finds items of type T in a frame. Subclasses release their own resources after calling
 * release here.
 */
public abstract class Detector<T> {

    public abstract SparseArray<T> detect(Frame frame);

    public abstract boolean isOperational();

    public void release() {
    }
}
