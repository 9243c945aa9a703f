/*
 * Holds one detected barcode and any structured payloads that came with it, as public mutable
 * fields, and writes them into an Android Parcel as numbered fields. Barcode and every nested type
 * follow one pattern. writeToParcel opens a header with beginHeader, writes each field under a
 * fixed id starting at 2, and closes the header with endHeader using the position beginHeader
 * returned. A static CREATOR names the creator used to read the type back. Payloads are nested
 * through writeParcelable or writeTypedArray, so a Barcode parcel carries the parcels of its
 * payloads inside it. getBoundingBox derives an axis-aligned rectangle from the corner points.
 */
package barcode;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractParcelable;
import safeparcel.ParcelWriter;

/**
 * Fields are public and unchecked. Any payload from email to driverLicense may be null, and
 * BarcodeCreator leaves one null whenever its id is missing from the parcel.
 */
public class Barcode extends AbstractParcelable {

    public int format;
    public String displayValue;
    public String rawValue;
    public int valueFormat;
    /**
     * Input to getBoundingBox. It is written and read under id 6 as a typed array of android
     * Point.
     */
    public Point[] cornerPoints;
    public Email email;
    public Phone phone;
    public Sms sms;
    public WiFi wifi;
    public UrlBookmark url;
    public GeoPoint geoPoint;
    public CalendarEvent calendarEvent;
    public ContactInfo contactInfo;
    public DriverLicense driverLicense;

    /**
     * Leaves every field at 0 or null. Calling getBoundingBox on such an instance throws
     * NullPointerException, because cornerPoints is still null.
     */
    public Barcode() {
    }

    /**
     * Scans each corner point for the smallest and largest x and y. Both start from the opposite
     * int extremes, so the first point always replaces them. For example, (10,20), (30,5) and
     * (15,40) give left 10, top 5, right 30 and bottom 40. With an empty array the loop never
     * runs, so left and top stay Integer.MAX_VALUE and right and bottom stay Integer.MIN_VALUE.
     */
    public Rect getBoundingBox() {
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (int n = 0; n < cornerPoints.length; n++) {
            Point point = cornerPoints[n];
            left = Math.min(left, point.x);
            right = Math.max(right, point.x);
            top = Math.min(top, point.y);
            bottom = Math.max(bottom, point.y);
        }

        // Rect takes left, top, right and bottom in that order, so the maxima go in as
        // coordinates, not as a width and height.
        return new Rect(left, top, right, bottom);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginHeader returns the position that endHeader needs at the end. The two calls must
        // enclose every field write.
        int start = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 2, this.format);
        ParcelWriter.writeString(dest, 3, this.displayValue, false);
        ParcelWriter.writeString(dest, 4, this.rawValue, false);
        ParcelWriter.writeInt(dest, 5, this.valueFormat);
        ParcelWriter.writeTypedArray(dest, 6, this.cornerPoints, flags, false);
        // Payloads go under ids 7 to 15, one id per type, in the same order as the constructor
        // parameters.
        ParcelWriter.writeParcelable(dest, 7, this.email, flags, false);
        ParcelWriter.writeParcelable(dest, 8, this.phone, flags, false);
        ParcelWriter.writeParcelable(dest, 9, this.sms, flags, false);
        ParcelWriter.writeParcelable(dest, 10, this.wifi, flags, false);
        ParcelWriter.writeParcelable(dest, 11, this.url, flags, false);
        ParcelWriter.writeParcelable(dest, 12, this.geoPoint, flags, false);
        ParcelWriter.writeParcelable(dest, 13, this.calendarEvent, flags, false);
        ParcelWriter.writeParcelable(dest, 14, this.contactInfo, flags, false);
        ParcelWriter.writeParcelable(dest, 15, this.driverLicense, flags, false);
        ParcelWriter.endHeader(dest, start);
    }

    /**
     * Stores the given references without copying, so arrays such as cornerPoints stay shared with
     * the caller. BarcodeCreator calls this with fourteen arguments in this exact order.
     */
    public Barcode(int format, String displayValue, String rawValue, int valueFormat, Point[] cornerPoints, Email email, Phone phone, Sms sms, WiFi wifi, UrlBookmark url, GeoPoint geoPoint, CalendarEvent calendarEvent, ContactInfo contactInfo, DriverLicense driverLicense) {
        this.format = format;
        this.displayValue = displayValue;
        this.rawValue = rawValue;
        this.valueFormat = valueFormat;
        this.cornerPoints = cornerPoints;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.wifi = wifi;
        this.url = url;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.contactInfo = contactInfo;
        this.driverLicense = driverLicense;
    }

    /**
     * Android's Parcel looks up this public static CREATOR when reading a Barcode. It is a
     * BarcodeCreator, which builds the object through the fourteen-argument constructor.
     */
    public static final Parcelable.Creator<Barcode> CREATOR = new BarcodeCreator();

    /**
     * Fourteen String fields, written under ids 2 to 15 in declaration order.
     * DriverLicenseCreator, named by CREATOR, reads them back.
     */
    public static class DriverLicense extends AbstractParcelable {

        public String documentType;
        public String firstName;
        public String middleName;
        public String lastName;
        public String gender;
        public String addressStreet;
        public String addressCity;
        public String addressState;
        public String addressZip;
        public String licenseNumber;
        public String issueDate;
        public String expiryDate;
        public String birthDate;
        public String issuingCountry;

        public DriverLicense() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            int start = ParcelWriter.beginHeader(dest);
            ParcelWriter.writeString(dest, 2, this.documentType, false);
            ParcelWriter.writeString(dest, 3, this.firstName, false);
            ParcelWriter.writeString(dest, 4, this.middleName, false);
            ParcelWriter.writeString(dest, 5, this.lastName, false);
            ParcelWriter.writeString(dest, 6, this.gender, false);
            ParcelWriter.writeString(dest, 7, this.addressStreet, false);
            ParcelWriter.writeString(dest, 8, this.addressCity, false);
            ParcelWriter.writeString(dest, 9, this.addressState, false);
            ParcelWriter.writeString(dest, 10, this.addressZip, false);
            ParcelWriter.writeString(dest, 11, this.licenseNumber, false);
            ParcelWriter.writeString(dest, 12, this.issueDate, false);
            ParcelWriter.writeString(dest, 13, this.expiryDate, false);
            ParcelWriter.writeString(dest, 14, this.birthDate, false);
            ParcelWriter.writeString(dest, 15, this.issuingCountry, false);
            ParcelWriter.endHeader(dest, start);
        }

        /**
         * Parameter order follows both field order and id order, from documentType at id 2 through
         * issuingCountry at id 15. Any two adjacent Strings could be swapped without a compile
         * error.
         */
        public DriverLicense(String documentType, String firstName, String middleName, String lastName, String gender, String addressStreet, String addressCity, String addressState, String addressZip, String licenseNumber, String issueDate, String expiryDate, String birthDate, String issuingCountry) {
            this.documentType = documentType;
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
            this.gender = gender;
            this.addressStreet = addressStreet;
            this.addressCity = addressCity;
            this.addressState = addressState;
            this.addressZip = addressZip;
            this.licenseNumber = licenseNumber;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
            this.birthDate = birthDate;
            this.issuingCountry = issuingCountry;
        }

        public static final Parcelable.Creator<DriverLicense> CREATOR = new DriverLicenseCreator();
    }

    /**
     * Groups one PersonName with organization, title, and arrays of Phone, Email, URL strings and
     * Address. Each array element is itself a parcelable type from this file, except the URLs.
     */
    public static class ContactInfo extends AbstractParcelable {

        public PersonName personName;
        public String organization;
        public String title;
        public Phone[] phones;
        public Email[] emails;
        public String[] urls;
        public Address[] addresses;

        public ContactInfo() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ids 2 to 8 match the cases in ContactInfoCreator. The three object arrays go out as
            // typed arrays and come back through the Phone, Email and Address creators. urls uses
            // the plain string-array form.
            int start = ParcelWriter.beginHeader(dest);
            // personName is a single nested parcel under id 2, not an array.
            ParcelWriter.writeParcelable(dest, 2, this.personName, flags, false);
            ParcelWriter.writeString(dest, 3, this.organization, false);
            ParcelWriter.writeString(dest, 4, this.title, false);
            ParcelWriter.writeTypedArray(dest, 5, this.phones, flags, false);
            ParcelWriter.writeTypedArray(dest, 6, this.emails, flags, false);
            ParcelWriter.writeStringArray(dest, 7, this.urls, false);
            ParcelWriter.writeTypedArray(dest, 8, this.addresses, flags, false);
            ParcelWriter.endHeader(dest, start);
        }

        public ContactInfo(PersonName personName, String organization, String title, Phone[] phones, Email[] emails, String[] urls, Address[] addresses) {
            this.personName = personName;
            this.organization = organization;
            this.title = title;
            this.phones = phones;
            this.emails = emails;
            this.urls = urls;
            this.addresses = addresses;
        }

        public static final Parcelable.Creator<ContactInfo> CREATOR = new ContactInfoCreator();
    }

    /**
     * An int type and an array of text lines. AddressCreator reads back the ids 2 and 3 written
     * below.
     */
    public static class Address extends AbstractParcelable {

        public int addressType;
        public String[] addressLines;

        public Address() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            int start = ParcelWriter.beginHeader(dest);
            ParcelWriter.writeInt(dest, 2, this.addressType);
            ParcelWriter.writeStringArray(dest, 3, this.addressLines, false);
            ParcelWriter.endHeader(dest, start);
        }

        /**
         * Keeps the caller's array itself, so later changes to that array show through
         * addressLines.
         */
        public Address(int addressType, String[] addressLines) {
            this.addressType = addressType;
            this.addressLines = addressLines;
        }


        public static final Parcelable.Creator<Address> CREATOR = new AddressCreator();
    }

    /**
     * Seven name strings written under ids 2 to 8. ContactInfo nests a single one under its own id
     * 2.
     */
    public static class PersonName extends AbstractParcelable {

        public String formattedName;
        public String pronunciation;
        public String prefix;
        public String first;
        public String middle;
        public String last;
        public String suffix;

        public PersonName() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            int start = ParcelWriter.beginHeader(dest);
            ParcelWriter.writeString(dest, 2, this.formattedName, false);
            ParcelWriter.writeString(dest, 3, this.pronunciation, false);
            ParcelWriter.writeString(dest, 4, this.prefix, false);
            ParcelWriter.writeString(dest, 5, this.first, false);
            ParcelWriter.writeString(dest, 6, this.middle, false);
            ParcelWriter.writeString(dest, 7, this.last, false);
            ParcelWriter.writeString(dest, 8, this.suffix, false);
            ParcelWriter.endHeader(dest, start);
        }

        public PersonName(String formattedName, String pronunciation, String prefix, String first, String middle, String last, String suffix) {
            this.formattedName = formattedName;
            this.pronunciation = pronunciation;
            this.prefix = prefix;
            this.first = first;
            this.middle = middle;
            this.last = last;
            this.suffix = suffix;
        }

        public static final Parcelable.Creator<PersonName> CREATOR = new PersonNameCreator();
    }

    /**
     * Five strings plus start and end CalendarDateTime objects, written under ids 2 to 8.
     * CalendarEventCreator reads them back with the same numbering.
     */
    public static class CalendarEvent extends AbstractParcelable {

        public String summary;
        public String description;
        public String location;
        public String organizer;
        public String status;
        public CalendarDateTime start;
        public CalendarDateTime end;

        public CalendarEvent() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            int start = ParcelWriter.beginHeader(dest);
            ParcelWriter.writeString(dest, 2, this.summary, false);
            ParcelWriter.writeString(dest, 3, this.description, false);
            ParcelWriter.writeString(dest, 4, this.location, false);
            ParcelWriter.writeString(dest, 5, this.organizer, false);
            ParcelWriter.writeString(dest, 6, this.status, false);
            // this.start is required because the local int start from beginHeader shadows the
            // field. Without this, the name would refer to the header position, not to the
            // date-time.
            ParcelWriter.writeParcelable(dest, 7, this.start, flags, false);
            ParcelWriter.writeParcelable(dest, 8, this.end, flags, false);
            // Here start is the local header position, so endHeader closes this event's own
            // header, not the nested start object's.
            ParcelWriter.endHeader(dest, start);
        }

        /**
         * Parameter start is assigned to the field through this. because the names coincide.
         */
        public CalendarEvent(String summary, String description, String location, String organizer, String status, CalendarDateTime start, CalendarDateTime end) {
            this.summary = summary;
            this.description = description;
            this.location = location;
            this.organizer = organizer;
            this.status = status;
            this.start = start;
            this.end = end;
        }

        public static final Parcelable.Creator<CalendarEvent> CREATOR = new CalendarEventCreator();
    }

    /**
     * Six int parts, a UTC flag and a raw string. No part is range-checked, so month, day and the
     * time parts are kept exactly as passed in or read.
     */
    public static class CalendarDateTime extends AbstractParcelable {

        public int year;
        public int month;
        public int day;
        public int hours;
        public int minutes;
        public int seconds;
        public boolean isUtc;
        public String rawValue;

        public CalendarDateTime() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ids 2 to 9 line up with the cases in CalendarDateTimeCreator. isUtc, under id 8, is
            // the only boolean written in this file.
            int start = ParcelWriter.beginHeader(dest);
            ParcelWriter.writeInt(dest, 2, this.year);
            ParcelWriter.writeInt(dest, 3, this.month);
            ParcelWriter.writeInt(dest, 4, this.day);
            ParcelWriter.writeInt(dest, 5, this.hours);
            ParcelWriter.writeInt(dest, 6, this.minutes);
            ParcelWriter.writeInt(dest, 7, this.seconds);
            ParcelWriter.writeBoolean(dest, 8, this.isUtc);
            ParcelWriter.writeString(dest, 9, this.rawValue, false);
            ParcelWriter.endHeader(dest, start);
        }

        public CalendarDateTime(int year, int month, int day, int hours, int minutes, int seconds, boolean isUtc, String rawValue) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
            this.isUtc = isUtc;
            this.rawValue = rawValue;
        }

        public static final Parcelable.Creator<CalendarDateTime> CREATOR = new CalendarDateTimeCreator();
    }

    /**
     * Latitude under id 2 and longitude under id 3, both as doubles, with no range check on
     * either.
     */
    public static class GeoPoint extends AbstractParcelable {

        public double latitude;
        public double longitude;

        public GeoPoint() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            int start = ParcelWriter.beginHeader(dest);
            ParcelWriter.writeDouble(dest, 2, this.latitude);
            ParcelWriter.writeDouble(dest, 3, this.longitude);
            ParcelWriter.endHeader(dest, start);
        }

        public GeoPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator();
    }

    /**
     * title under id 2 and url under id 3, both Strings. Barcode nests one under its id 11.
     */
    public static class UrlBookmark extends AbstractParcelable {

        public String title;
        public String url;

        public UrlBookmark() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            int start = ParcelWriter.beginHeader(dest);
            ParcelWriter.writeString(dest, 2, this.title, false);
            ParcelWriter.writeString(dest, 3, this.url, false);
            ParcelWriter.endHeader(dest, start);
        }

        public UrlBookmark(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public static final Parcelable.Creator<UrlBookmark> CREATOR = new UrlBookmarkCreator();
    }

    /**
     * ssid under id 2 and password under id 3 as Strings, and encryptionType as an int under id 4.
     * Barcode nests one under its id 10.
     */
    public static class WiFi extends AbstractParcelable {

        public String ssid;
        public String password;
        public int encryptionType;

        public WiFi() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            int start = ParcelWriter.beginHeader(dest);
            ParcelWriter.writeString(dest, 2, this.ssid, false);
            ParcelWriter.writeString(dest, 3, this.password, false);
            ParcelWriter.writeInt(dest, 4, this.encryptionType);
            ParcelWriter.endHeader(dest, start);
        }

        public WiFi(String ssid, String password, int encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }

        public static final Parcelable.Creator<WiFi> CREATOR = new WiFiCreator();
    }

    /**
     * phoneNumber under id 2 and message under id 3. Barcode nests one under its id 9.
     */
    public static class Sms extends AbstractParcelable {

        public String phoneNumber;
        public String message;

        public Sms() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            int start = ParcelWriter.beginHeader(dest);
            ParcelWriter.writeString(dest, 2, this.phoneNumber, false);
            ParcelWriter.writeString(dest, 3, this.message, false);
            ParcelWriter.endHeader(dest, start);
        }

        public Sms(String phoneNumber, String message) {
            this.phoneNumber = phoneNumber;
            this.message = message;
        }

        public static final Parcelable.Creator<Sms> CREATOR = new SmsCreator();
    }

    /**
     * An int type under id 2 and the number String under id 3. ContactInfo holds an array of these
     * under its id 5, and Barcode holds a single one under id 8.
     */
    public static class Phone extends AbstractParcelable {

        public int type;
        public String number;

        public Phone() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            int start = ParcelWriter.beginHeader(dest);
            ParcelWriter.writeInt(dest, 2, this.type);
            ParcelWriter.writeString(dest, 3, this.number, false);
            ParcelWriter.endHeader(dest, start);
        }

        public Phone(int type, String number) {
            this.type = type;
            this.number = number;
        }

        public static final Parcelable.Creator<Phone> CREATOR = new PhoneCreator();
    }

    /**
     * type as an int under id 2, then address, subject and body Strings under ids 3 to 5.
     * ContactInfo nests an array of these under id 6, and Barcode a single one under id 7.
     */
    public static class Email extends AbstractParcelable {

        public int type;
        public String address;
        public String subject;
        public String body;

        public Email() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            int start = ParcelWriter.beginHeader(dest);
            ParcelWriter.writeInt(dest, 2, this.type);
            ParcelWriter.writeString(dest, 3, this.address, false);
            ParcelWriter.writeString(dest, 4, this.subject, false);
            ParcelWriter.writeString(dest, 5, this.body, false);
            ParcelWriter.endHeader(dest, start);
        }

        public Email(int type, String address, String subject, String body) {
            this.type = type;
            this.address = address;
            this.subject = subject;
            this.body = body;
        }

        public static final Parcelable.Creator<Email> CREATOR = new EmailCreator();
    }
}
