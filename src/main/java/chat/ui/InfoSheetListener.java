/*
 * Declares only a shared INSTANCE and a private constructor, so callers reuse INSTANCE as a
 * MessageInfoCallback.
 */
package chat.ui;

import com.dormedor.corporate.view.fragment.chat.MessageInfoBottomSheet;

public final class InfoSheetListener implements MessageInfoBottomSheet.MessageInfoCallback {

    public static final InfoSheetListener INSTANCE = new InfoSheetListener();

    private InfoSheetListener() {}
}
