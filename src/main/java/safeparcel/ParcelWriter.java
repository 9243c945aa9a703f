/*
 * Produces the block format that ParcelReader reads. The outer block and each field both use
 * beginHeader and endHeader: a zero int is reserved, the payload is written, then the position
 * goes back to fill in the size and returns to the end. Every field write is beginField, then the
 * payload, then endHeader, so writes for two fields must not be interleaved. A nested Parcelable's
 * writeToParcel writes inside the field's block, so its bytes count toward that field's size.
 */
package safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes an object as a block: an int holding the size of what follows, then its fields. Each
 * field is its id followed by a block holding the payload, so a reader can skip a field it does
 * not know. A null value with writeNull false writes nothing, and the reader keeps its default;
 * with writeNull true it writes an empty block, which reads back as null.
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    /** Writes a placeholder for the block's size and returns its offset for endHeader. */
    public static int beginHeader(Parcel dest) {
        int start = dest.dataPosition();
        dest.writeInt(0);
        return start;
    }

    /** Fills in the size of the block that beginHeader started at start. */
    public static void endHeader(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start);
        // The size excludes the 4-byte size int itself: start 0 and end 24 give 24 - 0 - 4 = 20,
        // and readEnd, reading that int at 0, returns 4 + 20 = 24.
        dest.writeInt(end - start - 4);
        // Returning to end is needed because writeInt at start left the position at start + 4,
        // inside the payload.
        dest.setDataPosition(end);
    }

    private static int beginField(Parcel dest, int id) {
        dest.writeInt(id);
        return beginHeader(dest);
    }

    private static void writeNullField(Parcel dest, int id, boolean writeNull) {
        if (writeNull) {
            // An empty field is an id followed by a size of 0, which the readers turn into null.
            endHeader(dest, beginField(dest, id));
        }
    }

    public static void writeInt(Parcel dest, int id, int value) {
        int start = beginField(dest, id);
        dest.writeInt(value);
        endHeader(dest, start);
    }

    public static void writeBoolean(Parcel dest, int id, boolean value) {
        // Stored as an int 1 or 0 so that ParcelReader.readBoolean can reuse readInt.
        writeInt(dest, id, value ? 1 : 0);
    }

    public static void writeDouble(Parcel dest, int id, double value) {
        int start = beginField(dest, id);
        dest.writeDouble(value);
        endHeader(dest, start);
    }

    public static void writeString(Parcel dest, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNullField(dest, id, writeNull);
            return;
        }
        int start = beginField(dest, id);
        dest.writeString(value);
        endHeader(dest, start);
    }

    public static void writeStringArray(Parcel dest, int id, String[] value, boolean writeNull) {
        if (value == null) {
            writeNullField(dest, id, writeNull);
            return;
        }
        int start = beginField(dest, id);
        dest.writeStringArray(value);
        endHeader(dest, start);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel dest, int id, T[] value, int flags, boolean writeNull) {
        if (value == null) {
            writeNullField(dest, id, writeNull);
            return;
        }
        int start = beginField(dest, id);
        dest.writeTypedArray(value, flags);
        endHeader(dest, start);
    }

    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNullField(dest, id, writeNull);
            return;
        }
        int start = beginField(dest, id);
        value.writeToParcel(dest, flags);
        endHeader(dest, start);
    }
}
