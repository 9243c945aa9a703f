/*
 * Rebuilds a Barcode.UrlBookmark from a ParcelWriter block, reading fields by id until the block's
 * end and checking that reading stopped exactly there.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Id 2 is title and id 3 is url.
 */
public final class UrlBookmarkCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readEnd(parcel);
    String title = null;
    String url = null;

    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          title = ParcelReader.readString(parcel, header);
          break;
        case 3:
          url = ParcelReader.readString(parcel, header);
          break;
        default:
          // Skipping uses the field's own size, so an unknown field of any type leaves the loop on
          // the next header.
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    ParcelReader.finishReading(parcel, end);
    return new Barcode.UrlBookmark(title, url);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.UrlBookmark[size];
  }
}
