/*
 * Rebuilds a Barcode.DriverLicense from a block that ParcelWriter wrote. It reads the block's end,
 * then walks the block field by field, matching each id to one local string. All fourteen values
 * go to the constructor in id order. Ids not listed are skipped by their own size, and an id that
 * appears twice keeps its last value. A field that never appears stays null, and so does one
 * written as an empty block.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * All fourteen licence fields are strings, ids 2 to 15 in declaration order.
 */
public final class DriverLicenseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The end offset bounds the loop; for a block whose size int sits at offset 0 and holds 120,
    // end is 4 + 120 = 124.
    int end = ParcelReader.readEnd(parcel);
    String documentType = null;
    String firstName = null;
    String middleName = null;
    String lastName = null;
    String gender = null;
    String addressStreet = null;
    String addressCity = null;
    String addressState = null;
    String addressZip = null;
    String licenseNumber = null;
    String issueDate = null;
    String expiryDate = null;
    String birthDate = null;
    String issuingCountry = null;

    // Every read in the switch leaves the position at its own field's end, so the loop always
    // moves forward and stops on the block's end.
    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          documentType = ParcelReader.readString(parcel, header);
          break;
        case 3:
          firstName = ParcelReader.readString(parcel, header);
          break;
        case 4:
          middleName = ParcelReader.readString(parcel, header);
          break;
        case 5:
          lastName = ParcelReader.readString(parcel, header);
          break;
        case 6:
          gender = ParcelReader.readString(parcel, header);
          break;
        case 7:
          addressStreet = ParcelReader.readString(parcel, header);
          break;
        case 8:
          addressCity = ParcelReader.readString(parcel, header);
          break;
        case 9:
          addressState = ParcelReader.readString(parcel, header);
          break;
        case 10:
          addressZip = ParcelReader.readString(parcel, header);
          break;
        case 11:
          licenseNumber = ParcelReader.readString(parcel, header);
          break;
        case 12:
          issueDate = ParcelReader.readString(parcel, header);
          break;
        case 13:
          expiryDate = ParcelReader.readString(parcel, header);
          break;
        case 14:
          birthDate = ParcelReader.readString(parcel, header);
          break;
        case 15:
          issuingCountry = ParcelReader.readString(parcel, header);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    // Throws BadParcelableException when the last field ran past end instead of stopping on it.
    ParcelReader.finishReading(parcel, end);
    return new Barcode.DriverLicense(documentType, firstName, middleName, lastName, gender, addressStreet, addressCity, addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.DriverLicense[size];
  }
}
