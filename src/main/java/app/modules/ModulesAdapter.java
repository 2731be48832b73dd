/*
 * Binds a list of module models to rows that show an icon and the module name. The adapter keeps
 * the caller's list by reference and does not copy it. Reorders that the owner makes on that same
 * list therefore show up once the owner notifies the adapter. Each view holder inflates its row
 * without attaching it to the parent, and RecyclerView attaches it later.
 */
package app.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.helpers.corporate.models.ModulesModel;

import java.util.ArrayList;

import app.ui.binding.ModuleItemBinding;

public class ModulesAdapter extends RecyclerView.Adapter<ModulesAdapter.ModuleViewHolder> {

    ArrayList<ModulesModel> modules = new ArrayList<>();
    Context context;

    public ModulesAdapter(Context context, ArrayList<ModulesModel> modules) {
        // Replaces the empty list from the field initializer with the caller's list.
        this.modules = modules;
        this.context = context;
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ModuleItemBinding binding = ModuleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ModuleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ModulesAdapter.ModuleViewHolder holder, int position) {
        holder.bind(modules.get(position), position);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    class ModuleViewHolder extends RecyclerView.ViewHolder {
        ModuleItemBinding binding;

        public ModuleViewHolder(ModuleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ModulesModel model, int position) {
            // A module with no icon defined (the synced ones) shows the home icon, as the banner does.
            binding.icon.setImageDrawable(context.getDrawable(model.getResourceID() > 0 ? model.getResourceID() : com.dormedor.corporate.acc_13.app_1.R.drawable.home));
            // Concatenating with an empty string turns the name into text, whatever type it has.
            binding.name.setText(model.getModuleName() + "");

        }
    }
}
