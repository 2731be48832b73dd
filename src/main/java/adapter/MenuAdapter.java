/*
 * Binds a fixed list of menu items into item_widget rows, each with its title and icon, and shows
 * the count given at construction only on the type-4 item. The items, callback and count are final
 * fields, so the same count appears on every bind, and a new count needs a new adapter. A tap
 * reports the item and its bind-time position to the callback.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.home.menu.MenuItem;
import app.hrm.ItemCallback;
import app.ui.binding.WidgetItemBinding;

/**
 * Quick-action row of the home and calendar screens (item_widget). The notifications item (type 4)
 * carries the count of unseen notifications as a badge.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private final ArrayList<MenuItem> items;
    private final ItemCallback callback;
    private final int notificationCount;

    /**
     * The list is kept by reference, so changes the owner makes to it show only after the owner
     * notifies the adapter.
     */
    public MenuAdapter(ArrayList<MenuItem> items, ItemCallback callback, int notificationCount) {
        this.items = items;
        this.callback = callback;
        this.notificationCount = notificationCount;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(WidgetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        private final WidgetItemBinding binding;

        MenuViewHolder(WidgetItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(MenuItem item, int position) {
            binding.name.setText(item.getTitle());
            binding.icon.setImageDrawable(item.getIcon());
            // Only the notifications item shows the count, and only when there is something unseen
            if (item.getType() == 4 && notificationCount > 0) {
                binding.notificationCount.setVisibility(View.VISIBLE);
                // Counts above 9 are capped: a count of 12 shows "9+", and a count of 3 shows "3".
                binding.notificationCount.setText(notificationCount > 9 ? "9+" : String.valueOf(notificationCount));
            } else {
                // This branch also resets a reused row that earlier showed the badge.
                binding.notificationCount.setVisibility(View.GONE);
            }
            // The position is captured at bind time, so it is the row's index when it was last
            // bound.
            itemView.setOnClickListener(v -> callback.onItemSelected(item, position));
        }
    }
}
