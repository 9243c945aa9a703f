/*
 * Tests the round trip of the block format for Barcode and its nested types, and uses ParcelWriter
 * and ParcelReader directly for edge cases. marshall writes a barcode to a fresh Parcel and
 * returns its bytes, so comparing bytes compares two barcodes field for field. The tests cover a
 * full round trip, skipping an unknown id, the message from finishReading, and the bounding box of
 * the corner points.
 */
package barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import safeparcel.ParcelReader;
import safeparcel.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class BarcodeParcelTest {

    /**
     * Four corners whose extremes are x 8 to 30 and y 5 to 40, the values that
     * boundingBoxHoldsAllCorners expects.
     */
    private static final Point[] CORNERS = {new Point(10, 5), new Point(30, 8), new Point(28, 40), new Point(8, 37)};

    private static byte[] marshall(Barcode barcode) {
        Parcel parcel = Parcel.obtain();
        barcode.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    @Test
    public void barcodeWithEveryNestedTypeReadsBackWhole() {
        Barcode.Email email = new Barcode.Email(1, "a@example.org", "Hi", "Body");
        Barcode.Phone phone = new Barcode.Phone(2, "555-0100");
        Barcode.CalendarEvent event = new Barcode.CalendarEvent("Meet", "Plan", "Room 1", "Ann", "CONFIRMED",
                new Barcode.CalendarDateTime(2026, 12, 16, 9, 30, 0, true, "20261216T093000Z"),
                new Barcode.CalendarDateTime(2026, 12, 17, 10, 0, 5, false, "20261217T100005"));
        Barcode.ContactInfo contact = new Barcode.ContactInfo(
                new Barcode.PersonName("Dr Ann B Lee Jr", "an lee", "Dr", "Ann", "B", "Lee", "Jr"), "Org", "Chief",
                new Barcode.Phone[] {phone, new Barcode.Phone(4, "555-0199")}, new Barcode.Email[] {email},
                new String[] {"https://example.org", "https://example.com"},
                new Barcode.Address[] {new Barcode.Address(1, new String[] {"1 Main St", "Town"})});
        Barcode.DriverLicense license = new Barcode.DriverLicense("DL", "Ann", "B", "Lee", "F", "1 Main St", "Town", "ST",
                "12345", "L-1", "20200101", "20300101", "19900101", "US");
        // Every nested object is set, so each creator and each array path is written and read at
        // least once.
        Barcode barcode = new Barcode(256, "shown", "raw", 7, CORNERS, email, phone, new Barcode.Sms("555-0101", "Text"),
                new Barcode.WiFi("net", "secret", 2), new Barcode.UrlBookmark("Site", "https://example.org"),
                new Barcode.GeoPoint(48.85, 2.35), event, contact, license);

        Parcel parcel = Parcel.obtain();
        barcode.writeToParcel(parcel, 0);
        // A trailing int after the barcode proves the reader stops exactly at the barcode's end,
        // neither short of it nor past it.
        parcel.writeInt(99);
        // Rewinds to 0 so that createFromParcel starts at the outer size int.
        parcel.setDataPosition(0);
        Barcode read = Barcode.CREATOR.createFromParcel(parcel);

        assertEquals(99, parcel.readInt());
        // Written again, the copy gives the same bytes, so no field was lost or moved.
        assertArrayEquals(marshall(barcode), marshall(read));
        assertEquals("raw", read.rawValue);
        assertEquals(CORNERS[2], read.cornerPoints[2]);
        assertEquals(2.35, read.geoPoint.longitude, 0);
        assertEquals(16, read.calendarEvent.start.day);
        assertEquals(17, read.calendarEvent.end.day);
        assertEquals("https://example.com", read.contactInfo.urls[1]);
        assertEquals("Town", read.contactInfo.addresses[0].addressLines[1]);
        assertEquals("US", read.driverLicense.issuingCountry);
    }

    @Test
    public void unknownFieldIsSkippedAndMissingFieldsKeepDefaults() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 3, "a@example.org", false);
        // Id 40 is not an Email field, so EmailCreator must skip the whole nested GeoPoint block
        // by its size.
        ParcelWriter.writeParcelable(parcel, 40, new Barcode.GeoPoint(1, 2), 0, false);
        ParcelWriter.writeString(parcel, 5, "Body", false);
        ParcelWriter.endHeader(parcel, start);
        // Ids 2 and 4 are never written, so type must stay 0 and subject must stay null.
        parcel.setDataPosition(0);

        Barcode.Email email = Barcode.Email.CREATOR.createFromParcel(parcel);

        assertEquals("a@example.org", email.address);
        assertEquals("Body", email.body);
        assertNull(email.subject);
        assertEquals(0, email.type);
        // Reading ended on the last byte, so the outer end and the data size agree.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void finishReadingAtAnotherEndThrows() {
        Parcel parcel = Parcel.obtain();
        new Barcode.Sms("555-0101", "Text").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Only the size int is read before jumping to end, so passing end - 4 must fail with both
        // offsets in the message.
        int end = ParcelReader.readEnd(parcel);
        parcel.setDataPosition(end);

        RuntimeException e = assertThrows(RuntimeException.class, () -> ParcelReader.finishReading(parcel, end - 4));
        assertEquals("Block ends at " + (end - 4) + " but reading stopped at " + end, e.getMessage());
    }

    @Test
    public void boundingBoxHoldsAllCorners() {
        Barcode barcode = new Barcode();
        barcode.cornerPoints = CORNERS;

        // The box spans the minimum and maximum of the corners: left 8, top 5, right 30, bottom
        // 40.
        assertEquals(new Rect(8, 5, 30, 40), barcode.getBoundingBox());
    }
}
