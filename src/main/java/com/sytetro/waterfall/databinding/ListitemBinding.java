/*
 * Binds a list row layout whose RelativeLayout root holds a checked text view and an image view.
 * inflate creates the row, optionally attaches it, and passes it to bind. bind requires both
 * children and otherwise throws, naming the missing id.
 */
package com.sytetro.waterfall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytetro.waterfall.R;

public final class ListitemBinding implements ViewBinding {
    public final CheckedTextView check;
    public final ImageView imageview;
    private final RelativeLayout rootView;

    private ListitemBinding(RelativeLayout rootView, CheckedTextView check, ImageView imageview) {
        this.rootView = rootView;
        this.check = check;
        this.imageview = imageview;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ListitemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater gets the parent for layout params but does not attach, so the returned view is
     * the row itself; attaching happens only when attachToParent is true.
     */
    public static ListitemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.listitem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * check is looked up before imageview, so when both are absent only check is named in the
     * exception.
     */
    public static ListitemBinding bind(View view) {
        int id = R.id.check;
        CheckedTextView check = ViewBindings.findChildViewById(view, id);
        if (check != null) {
            id = R.id.imageview;
            ImageView imageview = ViewBindings.findChildViewById(view, id);
            if (imageview != null) {
                return new ListitemBinding((RelativeLayout) view, check, imageview);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
