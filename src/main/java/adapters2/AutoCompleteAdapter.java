/*
 * Renders a list of strings as autocomplete suggestion rows, reusing a recycled row when one is
 * given and inflating the supplied layout otherwise. Each row's text goes into the view with id
 * autoCompleteTextView, and rows are looked up through the ArrayAdapter so filtering applies.
 */
package adapters2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormedor.corporate.acc.app.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own reference to the list; items are read through the ArrayAdapter so filtering applies.
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {
    private List<String> items;
    private Context context;
    private int layoutResId;


    /**
     * The context must be an Activity, because getView casts it to get a layout inflater.
     */
    public AutoCompleteAdapter(Context context, int layoutResId, ArrayList<String> items) {
        super(context,layoutResId,items);
        this.items = items;
        this.context = context;
        this.layoutResId = layoutResId;

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if(convertView == null)
        {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            convertView = inflater.inflate(layoutResId,parent,false);

        }
        String item = getItem(position);
        // A null item leaves the row as inflated or recycled, with its previous text.
        if(item == null) return convertView;

        TextView text = convertView.findViewById(R.id.autoCompleteTextView);
        text.setText(MessageFormat.format("{0}", item));
        return convertView;
    }

    @Override
    public String getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when filtering shifts rows.
        return position;
    }
}
