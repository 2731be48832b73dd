package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Reverses TripleString.writeToParcel: ids 1, 2 and 3 map to first, second and third. Strings not
 * present stay null.
 */
public final class TripleStringCreator implements Parcelable.Creator<TripleString> {

  public final TripleString createFromParcel(Parcel in) {
    int fieldReference = ParcelReader.beginHeader(in);
    String first = null;
    String second = null;
    String third = null;

    while (in.dataPosition() < fieldReference) {
      int fieldHeader = ParcelReader.readFieldHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1: {
          first = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 2: {
          second = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 3: {
          third = ParcelReader.readString(in, fieldHeader);
          break;
        }
        default: {
          // Unknown ids are skipped, so parsing continues past fields this reader does not know.
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
        }
      }
    }

    ParcelReader.endHeader(in, fieldReference);
    return new TripleString(first, second, third);
  }
  public final TripleString[] newArray(int size) {
    return new TripleString[size];
  }
}
