/*
 * Wraps the inflated main activity layout in an object whose final fields hold its ad view, five
 * buttons, five image views and five relative layouts, so callers reach them without repeated
 * lookups. Both inflate overloads inflate the layout, optionally attach it to a parent, and hand
 * the tree to bind. bind resolves every child in a fixed order and builds the instance only when
 * all are found. A missing view stops the search at that point and raises an exception, so a
 * binding either exists complete or not at all.
 */
package com.sytetro.waterfall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.sytetro.waterfall.R;

/**
 * Only bind calls the private constructor, and only after every lookup returned non-null, so each
 * public field of an instance refers to a real view.
 */
public final class ActivityWaterfallMainBinding implements ViewBinding {
    public final AdView adModView;
    public final Button btSetLive;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;
    public final ImageView imImageLink;
    public final ImageView image0;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final RelativeLayout relativeLaayout1;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final RelativeLayout relativeLayout4;
    public final RelativeLayout relativeLayout5;
    /**
     * Held privately and exposed through getRoot; it is the view passed to bind, not a looked-up
     * child.
     */
    private final RelativeLayout rootView;

    /**
     * The first RelativeLayout argument is the root. Keep this order in step with the call in bind.
     */
    private ActivityWaterfallMainBinding(RelativeLayout rootView, AdView adModView, Button btSetLive, Button button2, Button button3, Button button4, Button button5, ImageView imImageLink, ImageView image0, ImageView image1, ImageView image2, ImageView image3, RelativeLayout relativeLaayout1, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5) {
        this.rootView = rootView;
        this.adModView = adModView;
        this.btSetLive = btSetLive;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.imImageLink = imImageLink;
        this.image0 = image0;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.relativeLaayout1 = relativeLaayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
    }

    /**
     * Narrows the interface's View return type to RelativeLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience form with no parent: the root gets no parent-derived layout params and stays
     * detached, leaving the caller to place it.
     */
    public static ActivityWaterfallMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false; with true and a null parent,
     * addView is called on null and a NullPointerException follows.
     */
    public static ActivityWaterfallMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent while telling the inflater not to attach lets the parent supply
        // layout params for the root, and makes inflate return the layout's own root rather than
        // the parent; attaching is then done explicitly below.
        View inflate = layoutInflater.inflate(R.layout.activity_waterfall_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind receives the same root view whether or not it was attached, so the binding is
        // identical in both cases.
        return bind(inflate);
    }

    /**
     * Lookups run in the order adModView, btSetLive, button2 to button5, imImageLink, image0 to
     * image3, then the five relative layouts, and later views are not searched once one is
     * missing. The view must be a RelativeLayout holding all sixteen ids; the cast happens only
     * after every lookup succeeds, so a missing child is reported before a wrong root type.
     */
    public static ActivityWaterfallMainBinding bind(View view) {
        // id is reassigned just before each lookup, so if the chain falls through it still holds
        // the id of the first view that was not found.
        int id = R.id.adModView;
        // findChildViewById infers its return type from this assignment, so a view whose id
        // matches but whose class differs fails with ClassCastException here rather than yielding
        // null.
        AdView adModView = ViewBindings.findChildViewById(view, id);
        if (adModView != null) {
            id = R.id.btSetLive;
            Button btSetLive = ViewBindings.findChildViewById(view, id);
            if (btSetLive != null) {
                id = R.id.button2;
                Button button2 = ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = R.id.button3;
                    Button button3 = ViewBindings.findChildViewById(view, id);
                    if (button3 != null) {
                        id = R.id.button4;
                        Button button4 = ViewBindings.findChildViewById(view, id);
                        if (button4 != null) {
                            id = R.id.button5;
                            Button button5 = ViewBindings.findChildViewById(view, id);
                            if (button5 != null) {
                                id = R.id.im_image_link;
                                ImageView imImageLink = ViewBindings.findChildViewById(view, id);
                                if (imImageLink != null) {
                                    id = R.id.image_0;
                                    ImageView image0 = ViewBindings.findChildViewById(view, id);
                                    if (image0 != null) {
                                        id = R.id.image_1;
                                        ImageView image1 = ViewBindings.findChildViewById(view, id);
                                        if (image1 != null) {
                                            id = R.id.image_2;
                                            ImageView image2 = ViewBindings.findChildViewById(view, id);
                                            if (image2 != null) {
                                                id = R.id.image_3;
                                                ImageView image3 = ViewBindings.findChildViewById(view, id);
                                                if (image3 != null) {
                                                    id = R.id.relativeLaayout_1;
                                                    RelativeLayout relativeLaayout1 = ViewBindings.findChildViewById(view, id);
                                                    if (relativeLaayout1 != null) {
                                                        id = R.id.relativeLayout_2;
                                                        RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, id);
                                                        if (relativeLayout2 != null) {
                                                            id = R.id.relativeLayout_3;
                                                            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(view, id);
                                                            if (relativeLayout3 != null) {
                                                                id = R.id.relativeLayout_4;
                                                                RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(view, id);
                                                                if (relativeLayout4 != null) {
                                                                    id = R.id.relativeLayout_5;
                                                                    RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(view, id);
                                                                    if (relativeLayout5 != null) {
                                                                        // Several parameters share a type (five Buttons,
                                                                        // five ImageViews, six RelativeLayouts counting the
                                                                        // root), so a swapped pair would still compile but
                                                                        // bind the wrong views.
                                                                        return new ActivityWaterfallMainBinding((RelativeLayout) view, adModView, btSetLive, button2, button3, button4, button5, imImageLink, image0, image1, image2, image3, relativeLaayout1, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the int id into
        // a name such as "com.sytetro.waterfall:id/image_2", so the message points at the exact
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
