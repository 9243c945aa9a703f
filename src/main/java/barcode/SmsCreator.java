/*
 * Rebuilds a Barcode.Sms from a ParcelWriter block: fields are read by id until the block's end
 * and unknown ids are skipped. finishReading then checks that the position landed on that end
 * before the Sms is built.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Id 2 is phoneNumber and id 3 is message.
 */
public final class SmsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // end is the offset just past this Sms block: the position after the size int plus the size.
    int end = ParcelReader.readEnd(parcel);
    String phoneNumber = null;
    String message = null;

    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          phoneNumber = ParcelReader.readString(parcel, header);
          break;
        case 3:
          message = ParcelReader.readString(parcel, header);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    ParcelReader.finishReading(parcel, end);
    return new Barcode.Sms(phoneNumber, message);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.Sms[size];
  }
}
