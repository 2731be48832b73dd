/*
 * Parcelable holding a tag, a list of Item and a Detail, written as header-framed fields 1 to 3
 * and read back by TaggedListCreator.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import convert.ListConverter;
import model.Detail;
import model.ItemInfo;
import parcel.AbstractParcelable;
import parcel.ParcelWriter;

public final class TaggedList extends AbstractParcelable {
  private List<Item> items;
  private Detail detail;
  private String tag;
  public static final Parcelable.Creator<TaggedList> CREATOR =
      new TaggedListCreator();

  public TaggedList(String tag, List<Item> items, Detail detail) {
    this.tag = tag;
    this.items = items;
    this.detail = detail;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int fieldReference = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeString(dest, 1, this.tag, false);
    // The items are written as a list field; the creator reads them back element by element with
    // Item.CREATOR.
    ParcelWriter.writeList(dest, 2, this.items, false);
    ParcelWriter.writeParcelable(dest, 3, this.detail, flags, false);
    ParcelWriter.finishHeader(dest, fieldReference);
  }

  public final String getTag() {
    return this.tag;
  }

  public final Detail getDetail() {
    return this.detail;
  }

  /**
   * Passes the stored items through ListConverter on each call instead of returning them directly.
   */
  public final List<ItemInfo> getItems() {
    return ListConverter.convert(this.items);
  }
}
