/*
 * Rebuilds a Barcode.CalendarEvent from a parcel. It reads five strings under ids 2 to 6 and two
 * nested CalendarDateTime objects under ids 7 and 8 until the parcel position reaches readEnd's
 * end, skips unknown ids, then calls the seven-argument constructor.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class CalendarEventCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readEnd(parcel);
    String summary = null;
    String description = null;
    String location = null;
    String organizer = null;
    String status = null;
    // Named startTime and endTime here. They fill the constructor's start and end parameters and
    // stay null if their ids are absent.
    Barcode.CalendarDateTime startTime = null;
    Barcode.CalendarDateTime endTime = null;

    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          summary = ParcelReader.readString(parcel, header);
          break;
        case 3:
          description = ParcelReader.readString(parcel, header);
          break;
        case 4:
          location = ParcelReader.readString(parcel, header);
          break;
        case 5:
          organizer = ParcelReader.readString(parcel, header);
          break;
        case 6:
          status = ParcelReader.readString(parcel, header);
          break;
        case 7:
          // Ids 7 and 8 both decode through CalendarDateTime.CREATOR, so only the id tells start
          // from end.
          startTime = ParcelReader.readParcelable(parcel, header, Barcode.CalendarDateTime.CREATOR);
          break;
        case 8:
          endTime = ParcelReader.readParcelable(parcel, header, Barcode.CalendarDateTime.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    ParcelReader.finishReading(parcel, end);
    // The first five arguments are all Strings, so swapping any of them would compile. Their order
    // must follow ids 2 to 6 and the constructor.
    return new Barcode.CalendarEvent(summary, description, location, organizer, status, startTime, endTime);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.CalendarEvent[size];
  }
}
