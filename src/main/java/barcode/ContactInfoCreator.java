/*
 * Rebuilds a Barcode.ContactInfo from a parcel. It reads ids 2 to 8 into locals until the parcel
 * position reaches the end from readEnd, decoding the name and array elements with the nested
 * types' CREATOR objects. It then calls the seven-argument constructor after finishReading.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ContactInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readEnd(parcel);
    Barcode.PersonName personName = null;
    String organization = null;
    String title = null;
    Barcode.Phone[] phones = null;
    Barcode.Email[] emails = null;
    String[] urls = null;
    // Any absent field stays null, so an empty contact parcel gives a ContactInfo with every field
    // null, not empty arrays.
    Barcode.Address[] addresses = null;

    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          personName = ParcelReader.readParcelable(parcel, header, Barcode.PersonName.CREATOR);
          break;
        case 3:
          organization = ParcelReader.readString(parcel, header);
          break;
        case 4:
          title = ParcelReader.readString(parcel, header);
          break;
        case 5:
          // Phones, emails and addresses come back as typed arrays through their nested creators.
          // urls at id 7 uses a plain String array.
          phones = ParcelReader.readTypedArray(parcel, header, Barcode.Phone.CREATOR);
          break;
        case 6:
          emails = ParcelReader.readTypedArray(parcel, header, Barcode.Email.CREATOR);
          break;
        case 7:
          urls = ParcelReader.readStringArray(parcel, header);
          break;
        case 8:
          addresses = ParcelReader.readTypedArray(parcel, header, Barcode.Address.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    ParcelReader.finishReading(parcel, end);
    // organization and title are both Strings, so swapping them would compile. The order must
    // match the constructor.
    return new Barcode.ContactInfo(personName, organization, title, phones, emails, urls, addresses);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.ContactInfo[size];
  }
}
