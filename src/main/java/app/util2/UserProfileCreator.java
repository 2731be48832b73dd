/*
 * Rebuilds a UserProfile from a parcel of header-framed fields. It reads field headers until the
 * record's end position and maps ids 2 to 14, in order, onto thirteen values. These are six
 * strings, two booleans, two longs, an Attachment, a Detail and a list of Item, with each nested
 * type decoded by its own CREATOR. The values are then passed to the UserProfile constructor in id
 * order.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import model.Detail;
import parcel.ParcelReader;

public final class UserProfileCreator implements Parcelable.Creator<UserProfile> {

  public final UserProfile createFromParcel(Parcel in) {
    int fieldReference = ParcelReader.beginHeader(in);
    // Each value keeps its default of null, false or 0 if its id never appears.
    String tag = null;
    String name = null;
    boolean userName = false;
    String displayName = null;
    String fullName = null;
    Attachment photo = null;
    String profileUrl = null;
    String locale = null;
    long created = 0L;
    long timeZone = 0L;
    boolean premium = false;
    Detail detail = null;
    ArrayList<Item> items = null;

    // Ids may arrive in any order; a repeated id overwrites the earlier value.
    while (in.dataPosition() < fieldReference) {
      int fieldHeader = ParcelReader.readFieldHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 2: {
          tag = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 3: {
          name = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 4: {
          userName = ParcelReader.readBoolean(in, fieldHeader);
          break;
        }
        case 5: {
          displayName = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 6: {
          fullName = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 7: {
          // The photo is a nested Attachment record decoded by Attachment.CREATOR, and stays null
          // if id 7 is absent.
          photo = ParcelReader.readParcelable(in, fieldHeader, Attachment.CREATOR);
          break;
        }
        case 8: {
          profileUrl = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 9: {
          locale = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 10: {
          created = ParcelReader.readLong(in, fieldHeader);
          break;
        }
        case 11: {
          timeZone = ParcelReader.readLong(in, fieldHeader);
          break;
        }
        case 12: {
          premium = ParcelReader.readBoolean(in, fieldHeader);
          break;
        }
        case 13: {
          detail = ParcelReader.readParcelable(in, fieldHeader, Detail.CREATOR);
          break;
        }
        case 14: {
          items = ParcelReader.readParcelableList(in, fieldHeader, Item.CREATOR);
          break;
        }
        default: {
          // Ids outside 2 to 14, including 1, are skipped.
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
        }
      }
    }

    ParcelReader.endHeader(in, fieldReference);
    // The argument order follows field ids 2 through 14.
    return new UserProfile(
        tag,
        name,
        userName,
        displayName,
        fullName,
        photo,
        profileUrl,
        locale,
        created,
        timeZone,
        premium,
        detail,
        items);
  }

  public final UserProfile[] newArray(int size) {
    return new UserProfile[size];
  }
}
