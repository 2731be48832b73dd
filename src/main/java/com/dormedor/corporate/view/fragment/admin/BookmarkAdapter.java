/*
 * Lists Bookmark items in item_nav_feature rows, showing each name and passing taps to an
 * OnBookmarkClickListener. Each holder binds its views through ButterKnife, then bind sets the
 * text and a click handler for that row's bookmark.
 */
package com.dormedor.corporate.view.fragment.admin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.Bookmark;

import java.util.ArrayList;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookMarkViewHolder> {

    ArrayList<Bookmark> bookmarks = new ArrayList<>();
    OnBookmarkClickListener listener;

    public BookmarkAdapter(ArrayList<Bookmark> bookmarks, OnBookmarkClickListener listener) {
        // The caller's list is kept by reference, so the caller must notify the adapter of any
        // change to it.
        this.bookmarks = bookmarks;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BookmarkAdapter.BookMarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav_feature, parent, false);
        return new BookMarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkAdapter.BookMarkViewHolder holder, int position) {
        holder.bind(bookmarks.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public class BookMarkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_nav_feature_view_group)
        ConstraintLayout viewGroup;
        @BindView(R.id.item_nav_feature_name)
        TextView name;

        public BookMarkViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null bookmark leaves the row's previous text in place, and a tap still passes null to
         * the listener; rebinding replaces the click handler, so a recycled row reports its
         * current bookmark.
         */
        public void bind(final Bookmark bookmark, int position, BookmarkAdapter.OnBookmarkClickListener listener) {
            if (bookmark != null){
                name.setText(bookmark.getName());
            }
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener, taps are ignored.
                    if (listener != null) {
                        listener.onBookmarkClick(bookmark);
                    }
                }
            });
        }
    }

    public interface OnBookmarkClickListener {
        void onBookmarkClick(Bookmark bookmark);
    }
}
