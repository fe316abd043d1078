/*
 * Binds the preview screen layout: an ad view, three buttons and a table layout inside a
 * RelativeLayout root. inflate creates and optionally attaches the tree, then bind looks up each
 * child in order. It stops at the first missing one and throws with its id, or else builds the
 * instance.
 */
package com.sytetro.waterfall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.sytetro.waterfall.R;

public final class PreviewBinding implements ViewBinding {
    /**
     * Refers to the same object as rootView; bind passes the root for both, so this field never
     * comes from a separate id lookup.
     */
    public final RelativeLayout activityPreview;
    public final AdView adView;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    private final RelativeLayout rootView;
    public final TableLayout tableLayout;

    private PreviewBinding(RelativeLayout rootView, RelativeLayout activityPreview, AdView adView, Button button2, Button button3, Button button4, TableLayout tableLayout) {
        this.rootView = rootView;
        this.activityPreview = activityPreview;
        this.adView = adView;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.tableLayout = tableLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static PreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PreviewBinding bind(View view) {
        // Here the root is cast before any lookup, so a view that is not a RelativeLayout fails
        // with ClassCastException even when all children are present, and before any of their ids
        // are checked.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        int id = R.id.adView;
        AdView adView = ViewBindings.findChildViewById(view, id);
        if (adView != null) {
            id = R.id.button2;
            Button button2 = ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = R.id.button3;
                Button button3 = ViewBindings.findChildViewById(view, id);
                if (button3 != null) {
                    id = R.id.button4;
                    Button button4 = ViewBindings.findChildViewById(view, id);
                    if (button4 != null) {
                        id = R.id.tableLayout;
                        TableLayout tableLayout = ViewBindings.findChildViewById(view, id);
                        if (tableLayout != null) {
                            // button2 to button4 share a type, so their order here must track the
                            // constructor's; a swap would compile and bind the wrong button.
                            return new PreviewBinding(relativeLayout, relativeLayout, adView, button2, button3, button4, tableLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
