/*
 * Shared MessageReadByListener with a private constructor, so INSTANCE is its only instance.
 */
package chat.ui;

import com.dormedor.corporate.helpers.chat.adapters.MessageReadByRecyclerAdapter;

public final class ReadByItemListener implements MessageReadByRecyclerAdapter.MessageReadByListener {

    public static final ReadByItemListener INSTANCE = new ReadByItemListener();

    private ReadByItemListener() {}
}
