/*
 * Reads a SessionConfig back from a parcel written by its writeToParcel. After the header, it
 * loops over tagged fields up to the record's end. Ids 2 to 7 go to name, enabled, label, trusted,
 * options and scopes, and the result is built with the full constructor.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class SessionConfigCreator implements Parcelable.Creator<SessionConfig> {
  @Override
  public final SessionConfig createFromParcel(Parcel in) {
    int fieldReference = ParcelReader.beginHeader(in);
    String name = null;
    // Absent fields keep these defaults: null strings, false flags, and null options and scopes.
    boolean enabled = false;
    String label = null;
    boolean trusted = false;
    Options options = null;
    ArrayList<String> scopes = null;

    // Fields may come in any order; a repeated id overwrites the earlier value.
    while (in.dataPosition() < fieldReference) {
      int fieldHeader = ParcelReader.readFieldHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 2: {
          name = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 3: {
          enabled = ParcelReader.readBoolean(in, fieldHeader);
          break;
        }
        case 4: {
          label = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 5: {
          trusted = ParcelReader.readBoolean(in, fieldHeader);
          break;
        }
        case 6: {
          options = ParcelReader.readParcelable(in, fieldHeader, Options.CREATOR);
          break;
        }
        case 7: {
          scopes = ParcelReader.readStringList(in, fieldHeader);
          break;
        }
        default:
          // Ids that are not recognized, including 1, are skipped rather than rejected.
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }

    ParcelReader.endHeader(in, fieldReference);
    // A null options value is replaced by defaults inside the constructor.
    return new SessionConfig(name, enabled, label, trusted, options, scopes);
  }

  public final SessionConfig[] newArray(int size) {
    return new SessionConfig[size];
  }
}
