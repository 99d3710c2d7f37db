/*
 * Backs a spinner with two parallel arrays, showing names[i] with images[i] in each row of the
 * given layout. The closed spinner and its drop-down list both go through getRow, so they look the
 * same.
 */
package com.mobile.bonrix.anytimerechargeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.bonrix.anytimerechargeservice.R;

// The operator spinner's adapter: each row shows the operator's image and name
public class CustomAdapter extends ArrayAdapter<String> {

    private final int resource;
    private final String[] names;
    private final Integer[] images;

    /**
     * The item count comes from names, so images must be at least as long, since each position
     * indexes both arrays.
     */
    public CustomAdapter(Context context, int resource, String[] names, Integer[] images) {
        super(context, resource, names);
        this.resource = resource;
        this.names = names;
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    private View getRow(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and rebound, so every field is set on each call.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ((TextView) row.findViewById(R.id.spinner_text)).setText(names[position]);
        ImageView image = row.findViewById(R.id.spinner_image);
        // A zero entry means no image; the drawable is cleared so a reused row doesn't keep the
        // picture of the row it showed before.
        if (images[position] == 0) {
            image.setImageDrawable(null);
        } else {
            image.setImageResource(images[position]);
        }
        return row;
    }
}
