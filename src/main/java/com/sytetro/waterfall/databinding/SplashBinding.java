/*
 * Connects the splash layout to typed view fields: inflate loads the layout unattached and
 * optionally adds it to the parent, then bind looks up the card, image, progress bar and title by
 * ID in that order and throws on the first one absent. rlParent comes from no lookup but is the
 * root itself, so it and rootView are the same ConstraintLayout.
 */
package com.sytetro.waterfall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytetro.waterfall.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageAutumn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rlParent;

  @NonNull
  public final TextView tvTitle;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageAutumn, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rlParent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageAutumn = imageAutumn;
    this.progressBar = progressBar;
    this.rlParent = rlParent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the returned root is the layout's own top view; the addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break reports the first view not found, and the
    // views after it are never looked up.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageAutumn;
      ImageView imageAutumn = ViewBindings.findChildViewById(rootView, id);
      if (imageAutumn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast without any ID check; a root of another type throws ClassCastException
      // here instead of the missing-view error.
      ConstraintLayout rlParent = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) rootView, cardView, imageAutumn, progressBar,
          rlParent, tvTitle);
    }
    // getResourceName turns the recorded ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
