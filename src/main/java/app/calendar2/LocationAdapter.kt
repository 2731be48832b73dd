/*
 * Feeds a RecyclerView with one row per location, showing only its UnitName. Rows are inflated
 * from EventApplicableItemBinding without attaching to the parent, each holder keeps its binding,
 * and onBindViewHolder writes the location at that position into it.
 */
package app.calendar2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.EventApplicableItemBinding

import com.dormedor.corporate.helpers.corporate.models.LocationResponseModel.Location

class LocationAdapter(private val locations: ArrayList<Location>) :
    RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val binding = EventApplicableItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LocationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val location = locations[position]
        holder.bind(location)
    }

    /**
     * Reads the list's current size, so changes to the list show only after the adapter is
     * notified.
     */
    override fun getItemCount(): Int = locations.size

    class LocationViewHolder(private val binding: EventApplicableItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(location: Location) {
            binding.shopName.text = location.UnitName
        }
    }
}
