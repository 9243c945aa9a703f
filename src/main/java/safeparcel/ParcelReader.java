/*
 * Decodes the block format that ParcelWriter writes: an outer int size, then for each field an int
 * id and a sized payload. Each typed read computes its field's end with readEnd before reading, so
 * a payload shorter than its block, or one followed by padding, still leaves the next header in
 * place. A creator calls readEnd once for the outer block, loops over readHeader with a typed read
 * or skipUnknownField, and closes with finishReading.
 */
package safeparcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads what ParcelWriter writes. readHeader gives a field's id; each read then takes the block
 * that follows it and leaves the position at the end of that field. An empty block reads as null.
 */
public final class ParcelReader {

    private ParcelReader() {
    }

    /** Reads a block's size and returns the offset where the block ends. */
    public static int readEnd(Parcel parcel) {
        int size = parcel.readInt();
        return parcel.dataPosition() + size;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        // The header is the id itself, since ParcelWriter writes the id as a plain int with
        // nothing packed beside it.
        return header;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        // The header was already consumed; this reads the field's size and jumps past its payload
        // without looking at it.
        parcel.setDataPosition(readEnd(parcel));
    }

    public static int readInt(Parcel parcel, int header) {
        int end = readEnd(parcel);
        int value = parcel.readInt();
        parcel.setDataPosition(end);
        return value;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // Any nonzero int reads as true, matching writeBoolean's 1 and 0.
        return readInt(parcel, header) != 0;
    }

    public static double readDouble(Parcel parcel, int header) {
        int end = readEnd(parcel);
        double value = parcel.readDouble();
        parcel.setDataPosition(end);
        return value;
    }

    public static String readString(Parcel parcel, int header) {
        int end = readEnd(parcel);
        String value = parcel.dataPosition() == end ? null : parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static String[] readStringArray(Parcel parcel, int header) {
        int end = readEnd(parcel);
        String[] value = parcel.dataPosition() == end ? null : parcel.createStringArray();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = readEnd(parcel);
        T[] value = parcel.dataPosition() == end ? null : parcel.createTypedArray(creator);
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = readEnd(parcel);
        // The creator reads from the current position, so a nested Parcelable's block lies inside
        // this field's block; setting the position to end afterwards keeps the outer read in step
        // even if the creator stops early.
        T value = parcel.dataPosition() == end ? null : creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    /** Throws when the reading of a block did not stop exactly at its end. */
    public static void finishReading(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Block ends at " + end + " but reading stopped at " + parcel.dataPosition());
        }
    }
}
