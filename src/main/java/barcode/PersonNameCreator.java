/*
 * Rebuilds a Barcode.PersonName from a ParcelWriter block. Each header's id picks which of seven
 * local strings the next field fills. Unknown ids are skipped by their size, so the loop always
 * lands on a header. After the loop, finishReading checks that the position equals the block's
 * end, and the seven values go to the constructor in id order.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Name parts are strings, ids 2 to 8 in declaration order.
 */
public final class PersonNameCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readEnd(parcel);
    String formattedName = null;
    String pronunciation = null;
    String prefix = null;
    String first = null;
    String middle = null;
    String last = null;
    String suffix = null;

    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          // An empty field block, which writeString writes for null when writeNull is true, reads
          // back as null here.
          formattedName = ParcelReader.readString(parcel, header);
          break;
        case 3:
          pronunciation = ParcelReader.readString(parcel, header);
          break;
        case 4:
          prefix = ParcelReader.readString(parcel, header);
          break;
        case 5:
          first = ParcelReader.readString(parcel, header);
          break;
        case 6:
          middle = ParcelReader.readString(parcel, header);
          break;
        case 7:
          last = ParcelReader.readString(parcel, header);
          break;
        case 8:
          suffix = ParcelReader.readString(parcel, header);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    ParcelReader.finishReading(parcel, end);
    return new Barcode.PersonName(formattedName, pronunciation, prefix, first, middle, last, suffix);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.PersonName[size];
  }
}
