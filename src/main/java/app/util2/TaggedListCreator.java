/*
 * Rebuilds a TaggedList from a parcel by reading header-framed fields until the record's end. Id 1
 * is the tag, id 2 a list of Item decoded with Item.CREATOR, and id 3 a Detail.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import model.Detail;
import parcel.ParcelReader;

public final class TaggedListCreator implements Parcelable.Creator<TaggedList> {

  @Override
  public final TaggedList createFromParcel(Parcel in) {
    int fieldReference = ParcelReader.beginHeader(in);
    String tag = null;
    ArrayList<Item> items = null;
    Detail detail = null;

    // Field order is free; fields that never appear stay null.
    while (in.dataPosition() < fieldReference) {
      int fieldHeader = ParcelReader.readFieldHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1: {
          tag = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 2: {
          items = ParcelReader.readParcelableList(in, fieldHeader, Item.CREATOR);
          break;
        }
        case 3: {
          detail = ParcelReader.readParcelable(in, fieldHeader, Detail.CREATOR);
          break;
        }
        default: {
          // Other ids are skipped so their bytes are not misread as the next field.
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
        }
      }
    }

    ParcelReader.endHeader(in, fieldReference);
    return new TaggedList(tag, items, detail);
  }

  public final TaggedList[] newArray(int size) {
    return new TaggedList[size];
  }
}
