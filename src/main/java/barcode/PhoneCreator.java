/*
 * Rebuilds a Barcode.Phone from a ParcelWriter block by reading fields until the block's end,
 * keeping ids 2 and 3 and skipping any other. A missing type stays 0 and a missing number stays
 * null.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Id 2 is the int type and id 3 the number.
 */
public final class PhoneCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readEnd(parcel);
    int type = 0;
    String number = null;

    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          type = ParcelReader.readInt(parcel, header);
          break;
        case 3:
          number = ParcelReader.readString(parcel, header);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    // Throws if the last field did not end exactly on the block's end.
    ParcelReader.finishReading(parcel, end);
    return new Barcode.Phone(type, number);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.Phone[size];
  }
}
