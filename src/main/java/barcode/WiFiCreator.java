/*
 * Rebuilds a Barcode.WiFi from a ParcelWriter block by reading fields until the block's end;
 * missing strings stay null and unknown ids are skipped by their size.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Id 2 is ssid, id 3 password and id 4 the encryptionType code, which stays 0 when missing.
 */
public final class WiFiCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readEnd(parcel);
    String ssid = null;
    String password = null;
    int encryptionType = 0;

    while(parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(header)) {
        case 2:
          ssid = ParcelReader.readString(parcel, header);
          break;
        case 3:
          password = ParcelReader.readString(parcel, header);
          break;
        case 4:
          // readInt takes the first int of the field and jumps to the field's end, so any extra
          // bytes written after it are ignored.
          encryptionType = ParcelReader.readInt(parcel, header);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    // Throws when the fields overran the block.
    ParcelReader.finishReading(parcel, end);
    return new Barcode.WiFi(ssid, password, encryptionType);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.WiFi[size];
  }
}
