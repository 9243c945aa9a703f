/*
 * Rebuilds a Barcode.CalendarDateTime from a parcel. It reads ids 2 to 9 into locals until the
 * parcel position reaches the end from readEnd, skips unknown ids, checks the end with
 * finishReading, and then calls the eight-argument constructor.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class CalendarDateTimeCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readEnd(parcel);
    // Missing fields keep 0, false or null. A parcel holding only ids 2 and 8 gives a set year and
    // isUtc true, with every other part 0 and rawValue null.
    int year = 0;
    int month = 0;
    int day = 0;
    int hours = 0;
    int minutes = 0;
    int seconds = 0;
    boolean isUtc = false;
    String rawValue = null;

    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          year = ParcelReader.readInt(parcel, header);
          break;
        case 3:
          month = ParcelReader.readInt(parcel, header);
          break;
        case 4:
          day = ParcelReader.readInt(parcel, header);
          break;
        case 5:
          hours = ParcelReader.readInt(parcel, header);
          break;
        case 6:
          minutes = ParcelReader.readInt(parcel, header);
          break;
        case 7:
          seconds = ParcelReader.readInt(parcel, header);
          break;
        case 8:
          isUtc = ParcelReader.readBoolean(parcel, header);
          break;
        case 9:
          rawValue = ParcelReader.readString(parcel, header);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    ParcelReader.finishReading(parcel, end);
    // The six ints are positional, so swapping any two of year, month, day, hours, minutes and
    // seconds still compiles. The order must follow the constructor.
    return new Barcode.CalendarDateTime(year, month, day, hours, minutes, seconds, isUtc, rawValue);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.CalendarDateTime[size];
  }
}
