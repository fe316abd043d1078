/*
 * Binds the slider dialog layout: three text views and a seek bar held under a RelativeLayout
 * root. The inflate overloads inflate and optionally attach the layout, then bind looks up each
 * child in order. It builds the instance only when all four are present; otherwise it throws,
 * naming the first missing id.
 */
package com.sytetro.waterfall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytetro.waterfall.R;

public final class DialogSliderBinding implements ViewBinding {
    public final TextView currentValue;
    public final TextView maxValue;
    public final TextView minValue;
    private final RelativeLayout rootView;
    public final SeekBar seekBar;

    private DialogSliderBinding(RelativeLayout rootView, TextView currentValue, TextView maxValue, TextView minValue, SeekBar seekBar) {
        this.rootView = rootView;
        this.currentValue = currentValue;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.seekBar = seekBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static DialogSliderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent true the parent must not be null, since addView is called on it
     * directly.
     */
    public static DialogSliderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_slider, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in the order current_value, max_value, min_value, seek_bar. The RelativeLayout
     * cast of the root runs only once all four are found, so a missing child is reported before a
     * wrong root type.
     */
    public static DialogSliderBinding bind(View view) {
        int id = R.id.current_value;
        TextView currentValue = ViewBindings.findChildViewById(view, id);
        if (currentValue != null) {
            id = R.id.max_value;
            TextView maxValue = ViewBindings.findChildViewById(view, id);
            if (maxValue != null) {
                id = R.id.min_value;
                TextView minValue = ViewBindings.findChildViewById(view, id);
                if (minValue != null) {
                    id = R.id.seek_bar;
                    SeekBar seekBar = ViewBindings.findChildViewById(view, id);
                    if (seekBar != null) {
                        return new DialogSliderBinding((RelativeLayout) view, currentValue, maxValue, minValue, seekBar);
                    }
                }
            }
        }
        // id holds whatever the failing lookup last assigned; for example, if max_value is absent
        // the message names max_value, and min_value is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
