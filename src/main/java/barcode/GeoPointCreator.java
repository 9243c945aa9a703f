/*
 * Rebuilds a Barcode.GeoPoint from a ParcelWriter block: the loop reads ids until the block's end,
 * stores the two doubles it knows and skips the rest, and finishReading then checks the position.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Id 2 is latitude and id 3 is longitude, both doubles that stay 0 when missing.
 */
public final class GeoPointCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readEnd(parcel);
    double latitude = 0;
    double longitude = 0;

    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          // A repeated id 2 overwrites the earlier latitude, so the last one written wins.
          latitude = ParcelReader.readDouble(parcel, header);
          break;
        case 3:
          longitude = ParcelReader.readDouble(parcel, header);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    ParcelReader.finishReading(parcel, end);
    return new Barcode.GeoPoint(latitude, longitude);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.GeoPoint[size];
  }
}
