/*
 * Binds an icon preference row whose LinearLayout root contains an image view plus title and
 * summary text views. bind resolves the icon from the app's ids and the two text views from the
 * platform's android.R ids, then builds the instance. A missing view raises an exception naming
 * its id.
 */
package com.sytetro.waterfall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytetro.waterfall.R;

public final class PreferenceIconBinding implements ViewBinding {
    public final ImageView icon;
    private final LinearLayout rootView;
    public final TextView summary;
    public final TextView title;

    private PreferenceIconBinding(LinearLayout rootView, ImageView icon, TextView summary, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.summary = summary;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        // Unlike the other bindings in this package, the root here is a LinearLayout.
        return this.rootView;
    }

    public static PreferenceIconBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PreferenceIconBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.preference_icon, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PreferenceIconBinding bind(View view) {
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            // id is set to the platform id even though the lookup uses the constant directly, so a
            // failure message reports a framework name such as android:id/summary rather than an
            // app id.
            id = android.R.id.summary;
            TextView summary = ViewBindings.findChildViewById(view, android.R.id.summary);
            if (summary != null) {
                id = android.R.id.title;
                TextView title = ViewBindings.findChildViewById(view, android.R.id.title);
                if (title != null) {
                    return new PreferenceIconBinding((LinearLayout) view, icon, summary, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
