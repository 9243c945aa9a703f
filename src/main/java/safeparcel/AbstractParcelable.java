/*
 * Gives every subclass a describeContents of 0, meaning the written contents hold no file
 * descriptors.
 */
package safeparcel;

import android.os.Parcelable;

/**
 * Base of every value that writes itself with ParcelWriter. Subclasses keep their own
 * writeToParcel.
 */
public abstract class AbstractParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
