/*
 * Supplies the rows of a single-choice list. For each position it sets the checkable row's text
 * from the entries, its image from the same slot of resourceIds, and checks the row only when the
 * position equals index.
 */
package com.sytetro.waterfall.motions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sytetro.waterfall.databinding.ListitemBinding;

/**
 * Rows of ImageListPreferenceFree's dialog: each entry's text and image, with the row of the
 * current value checked.
 */
public class ImageArrayAdapter extends ArrayAdapter<CharSequence> {
    /**
     * Parallel to the entries: resourceIds[i] is the image for entry i, so it must be at least as
     * long as the entries or getView throws.
     */
    private int[] resourceIds;
    /**
     * Position of the checked row; a value outside the list, such as -1, leaves every row
     * unchecked.
     */
    private int index;

    public ImageArrayAdapter(Context context, int textViewResourceId, CharSequence[] objects,
            int[] resourceIds, int index) {
        super(context, textViewResourceId, objects);
        this.resourceIds = resourceIds;
        this.index = index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row that the list hands back for reuse is bound again instead of inflating a new one.
        ListitemBinding row = convertView == null
                ? ListitemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ListitemBinding.bind(convertView);
        row.check.setText(getItem(position));
        // Set on every bind, because a reused row may still be checked from another position.
        row.check.setChecked(position == index);
        row.imageview.setImageResource(resourceIds[position]);
        return row.getRoot();
    }
}
