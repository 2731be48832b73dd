/*
 * Lists address entries as rows that show the place in two languages, and reports row clicks to a
 * listener set after construction. onBindViewHolder fills both text lines of each row and wires
 * the row layout's click to dispatchItemClick, which forwards the bound position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.AddressModel;

import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder> {



    private List<AddressModel> places;
    private Context context;
    /**
     * Null until setOnItemClickListener is called; dispatchItemClick calls it with no check, so it
     * must be set before any row is clicked.
     */
    private OnItemClickListener listener;
    public PlaceAdapter(List<AddressModel> places, Context context) {
        this.context = context;
        this.places = places;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.place_list_item, viewGroup, false);
        return new PlaceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder placeViewHolder, final int position) {

        // Joins street, village and district with ", "; for example, street A, village B and
        // district C read "A, B, C".
        placeViewHolder.nameEnglish.setText(places.get(position).getStreet() + ", "+places.get(position).getVillage() + ", "+places.get(position).getDistrict());
        // The second line uses the Greek-named getters and appends " - " and the postal code,
        // giving "A, B, C - P".
        placeViewHolder.nameGreek.setText(places.get(position).getGreekStreet() + ", "+places.get(position).getGreekVillage() + ", "+places.get(position).getGreekDistrict() + " - "+places.get(position).getPostalCode());

        // The lambda captures the position as bound, so if items move without a rebind the
        // listener gets the old index.
        placeViewHolder.parentLayout.setOnClickListener(v -> dispatchItemClick(position, v));

    }

    private void dispatchItemClick(int position, View v) {
        listener.onItemClick(position, v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    static class PlaceViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout parentLayout;
        TextView nameEnglish;
        TextView nameGreek;

        PlaceViewHolder(View itemView) {
            super(itemView);
            nameEnglish = (TextView) itemView.findViewById(R.id.placeNameInEnglish);
            nameGreek = (TextView) itemView.findViewById(R.id.placeNameInGreek);
            parentLayout = (ConstraintLayout) itemView.findViewById(R.id.parentLayout);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

}
