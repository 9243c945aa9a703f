/*
 * Rebuilds a Barcode.Email from a ParcelWriter block by reading each field by id until the block's
 * end, then checking that reading stopped exactly there. A missing type stays 0 and missing
 * strings stay null; other ids are skipped.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Id 2 is the int type, then address, subject and body as ids 3 to 5.
 */
public final class EmailCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readEnd(parcel);
    int type = 0;
    String address = null;
    String subject = null;
    String body = null;

    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          // readInt takes the int at the start of the field's own block and moves to that block's
          // end, so any extra bytes there are ignored.
          type = ParcelReader.readInt(parcel, header);
          break;
        case 3:
          address = ParcelReader.readString(parcel, header);
          break;
        case 4:
          subject = ParcelReader.readString(parcel, header);
          break;
        case 5:
          body = ParcelReader.readString(parcel, header);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    ParcelReader.finishReading(parcel, end);
    return new Barcode.Email(type, address, subject, body);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.Email[size];
  }
}
