/*
 * Parcelable.Creator that rebuilds an EventRecord from a parcel of numbered fields. It reads a
 * header that bounds the object, then reads field headers up to that end, keeping fields 2 to 5
 * and skipping any other id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaItemCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String uri = null;
        EventParams params = null;
        String str = null;
        long j = 0;
        // end is the parcel position where this object's fields stop; the loop reads headers only
        // while before it.
        int end = ParcelReader.validateHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    uri = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    params = (EventParams) ParcelReader.createParcelable(parcel, header, EventParams.CREATOR);
                    break;
                case 4:
                    str = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so extra fields do not stop
                    // the read.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Any field missing from the parcel keeps its initial null or 0.
        return new EventRecord(uri, params, str, j);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventRecord[size];
    }
}
