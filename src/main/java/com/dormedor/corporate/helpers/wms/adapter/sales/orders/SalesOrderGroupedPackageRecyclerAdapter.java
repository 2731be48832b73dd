/*
 * Shows a list of ShipmentInfo groups, where each row holds a name, an arrow icon and a nested
 * list of that group's items drawn by SalesOrderPackageRecyclerAdapter. The context, session and
 * mode given here are passed unchanged to every child adapter. A tap on a row reaches the listener
 * as onGroupAction with {"select", position}. Child events come back through the child adapter's
 * callback and are sent on through onChildAction with the group position added. The groups list is
 * kept as given, so this adapter sees later changes to it only after the caller notifies it.
 */
package com.dormedor.corporate.helpers.wms.adapter.sales.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.OrderBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

import app.warehouse.data.ShipmentInfo;

public class SalesOrderGroupedPackageRecyclerAdapter extends RecyclerView.Adapter<SalesOrderGroupedPackageRecyclerAdapter.SalesOrderGroupedPackageRecyclerViewHolder> {
    private Context context;
    /**
     * mode and session are not read by this adapter; they are stored only to be passed to each
     * child adapter.
     */
    private int mode;
    private OrderBundle session;

    private List<ShipmentInfo> groups;
    private SalesOrderGroupedPackageActionListener listener;

    public SalesOrderGroupedPackageRecyclerAdapter(Context context, OrderBundle session, int mode, List<ShipmentInfo> groups, SalesOrderGroupedPackageActionListener listener) {
        this.context = context;
        this.listener = listener;

        this.mode = mode;
        this.groups = groups;

        this.session = session;
    }

    @Override
    public SalesOrderGroupedPackageRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_package_selection, viewGroup, false);
        return new SalesOrderGroupedPackageRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SalesOrderGroupedPackageRecyclerViewHolder holder, final int position) {
        holder.bind(groups.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same position and never for a different group.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class SalesOrderGroupedPackageRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_group_package_name)
        TextView name;

        @BindView(R.id.item_group_package_description)
        TextView capacity;

        @BindView(R.id.item_group_package_button)
        ImageView more;

        @BindView(R.id.item_group_package_recycler)
        RecyclerView childRecycler;

        private SalesOrderGroupedPackageRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * position is the index captured when the row is bound, and both the tap handler and the
         * child callback report it.
         */
        void bind(ShipmentInfo shipment, int position, final SalesOrderGroupedPackageActionListener listener) {
            name.setText(shipment.getName());

            // When isComplete() is true the child list is shown and the arrow turns 90 degrees;
            // otherwise the list is GONE and the arrow is at 0. Both branches set both values, so
            // a rebound holder keeps none of its earlier state.
            if (shipment.isComplete()) {
                childRecycler.setVisibility(View.VISIBLE);
                more.setRotation(90f);
            } else {
                childRecycler.setVisibility(View.GONE);
                more.setRotation(0f);
            }

            setupChildRecycler(shipment, position, listener);

            itemView.setOnClickListener(view -> notifySelect(listener, position, view));
        }

        /**
         * Every bind builds a new child adapter and layout manager over shipment.getItems(), so
         * the child list always reflects the group as it is at bind time.
         */
        private void setupChildRecycler(ShipmentInfo shipment, int position, SalesOrderGroupedPackageActionListener listener) {
            SalesOrderPackageRecyclerAdapter adapter = new SalesOrderPackageRecyclerAdapter(context,
                    session,
                    mode,
                    shipment.getItems(),
                    os -> forwardChildAction(listener, position, os));

            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            childRecycler.setLayoutManager(manager);
            childRecycler.setItemAnimator(new DefaultItemAnimator());
            childRecycler.setAdapter(adapter);
        }

        /**
         * Only the action name and group position are sent; the view and shipment are not
         * included.
         */
        private static void notifySelect(SalesOrderGroupedPackageActionListener listener, int position, View view) {
            listener.onGroupAction(new Object[]{
                    "select",
                    position,
            });
        }

        // Re-packs a child event as {action, group position, child values...}
        private static void forwardChildAction(SalesOrderGroupedPackageActionListener listener, int position, Object[] os) {
            listener.onChildAction(new Object[]{
                    os[0],
                    position,
                    os[1],
                    os[2],
            });
        }
    }


    /**
     * Both callbacks take a positional Object array whose first element is the action name, and
     * receivers pick out values by index.
     */
    public interface SalesOrderGroupedPackageActionListener {

        void onChildAction(Object[] objects);

        void onGroupAction(Object[] objects);
    }
}
