/*
 * Rebuilds a Barcode.Address from a parcel by reading ids 2 and 3 into locals until the parcel
 * position reaches the end from readEnd, then calling the two-argument constructor. Address
 * exposes this creator as its CREATOR.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class AddressCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readEnd(parcel);
    int addressType = 0;
    String[] addressLines = null;

    // Any absent field keeps 0 or null. If an id appears twice, the later value wins. Any other id
    // goes to skipUnknownField.
    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          addressType = ParcelReader.readInt(parcel, header);
          break;
        case 3:
          addressLines = ParcelReader.readStringArray(parcel, header);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    ParcelReader.finishReading(parcel, end);
    return new Barcode.Address(addressType, addressLines);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.Address[size];
  }
}
