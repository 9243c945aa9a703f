/*
 * Rebuilds a Barcode from a parcel. It gets the end position from readEnd, loops over field
 * headers, and routes ids 2 to 15 into locals that mirror the Barcode fields. Nested payloads are
 * decoded through the CREATOR of their own nested type, and the corner points through
 * Point.CREATOR. After finishReading, all fourteen locals go to the full constructor.
 */
package barcode;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class BarcodeCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readEnd(parcel);
    // Any field the parcel lacks keeps a default: 0 for the two ints and null for the rest. A
    // parcel carrying only id 4 yields a Barcode whose rawValue is set and whose other fields are
    // 0 or null.
    int format = 0;
    int valueFormat = 0;
    String displayValue = null;
    String rawValue = null;
    Point[] cornerPoints = null;
    Barcode.Email email = null;
    Barcode.Phone phone = null;
    Barcode.Sms sms = null;
    Barcode.WiFi wifi = null;
    Barcode.UrlBookmark url = null;
    Barcode.GeoPoint geoPoint = null;
    Barcode.CalendarEvent calendarEvent = null;
    Barcode.ContactInfo contactInfo = null;
    Barcode.DriverLicense driverLicense = null;

    // The loop runs by position, not by count, so fields may arrive in any order. A repeated id
    // keeps the last value read. Any id outside 2 to 15 goes to skipUnknownField.
    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          format = ParcelReader.readInt(parcel, header);
          break;
        case 3:
          displayValue = ParcelReader.readString(parcel, header);
          break;
        case 4:
          rawValue = ParcelReader.readString(parcel, header);
          break;
        case 5:
          valueFormat = ParcelReader.readInt(parcel, header);
          break;
        case 6:
          cornerPoints = ParcelReader.readTypedArray(parcel, header, Point.CREATOR);
          break;
        case 7:
          email = ParcelReader.readParcelable(parcel, header, Barcode.Email.CREATOR);
          break;
        case 8:
          phone = ParcelReader.readParcelable(parcel, header, Barcode.Phone.CREATOR);
          break;
        case 9:
          sms = ParcelReader.readParcelable(parcel, header, Barcode.Sms.CREATOR);
          break;
        case 10:
          wifi = ParcelReader.readParcelable(parcel, header, Barcode.WiFi.CREATOR);
          break;
        case 11:
          url = ParcelReader.readParcelable(parcel, header, Barcode.UrlBookmark.CREATOR);
          break;
        case 12:
          geoPoint = ParcelReader.readParcelable(parcel, header, Barcode.GeoPoint.CREATOR);
          break;
        case 13:
          calendarEvent = ParcelReader.readParcelable(parcel, header, Barcode.CalendarEvent.CREATOR);
          break;
        case 14:
          contactInfo = ParcelReader.readParcelable(parcel, header, Barcode.ContactInfo.CREATOR);
          break;
        case 15:
          driverLicense = ParcelReader.readParcelable(parcel, header, Barcode.DriverLicense.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    // Runs after the loop with the same end that bounded it, so the Barcode is built only once
    // finishReading returns.
    ParcelReader.finishReading(parcel, end);
    // Argument order must match the constructor. format and valueFormat are both int, and
    // displayValue and rawValue are both String, so swapping either pair would still compile.
    return new Barcode(format, displayValue, rawValue, valueFormat, cornerPoints, email, phone, sms, wifi, url, geoPoint, calendarEvent, contactInfo, driverLicense);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode[size];
  }
}
