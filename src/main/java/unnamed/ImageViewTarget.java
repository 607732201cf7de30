/*
 * Shows a loaded resource of type Z in an ImageView. When that resource is Animatable, it is
 * started and kept in animatable so that lifecycle onStart and onStop can resume and pause it.
 * Subclasses decide through setResource how a resource goes onto the view. The placeholder,
 * cleared and error states replace the resource with null before showing a drawable.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z>
    implements Transition.ViewAdapter {

  @Nullable
  public Animatable animatable;

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
    // A transition that returns true has already put the resource on the view, so only the
    // animatable tracking is updated. Otherwise the resource is set directly.
    if (transition == null || !transition.transition(resource, this)) {
      setResourceInternal(resource);
    } else {
      maybeUpdateAnimatable(resource);
    }
  }

  public final void setResourceInternal(@Nullable Z resource) {
    setResource(resource);
    maybeUpdateAnimatable(resource);
  }

  public final void maybeUpdateAnimatable(@Nullable Z resource) {
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  public abstract void setResource(@Nullable Z resource);

  @Override
  public void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }

  @Override
  public void onLoadStarted(@Nullable Drawable placeholder) {
    super.onLoadStarted(placeholder);
    // Drop the previously loaded resource before showing the placeholder.
    setResourceInternal(null);
    setDrawable(placeholder);
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    super.onLoadCleared(placeholder);
    // Stopped here because setResourceInternal(null) only drops the reference to the animatable
    // without stopping it.
    if (animatable != null) {
      animatable.stop();
    }
    setResourceInternal(null);
    setDrawable(placeholder);
  }

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    setResourceInternal(null);
    setDrawable(errorDrawable);
  }

  /**
   * Sets the given {@link android.graphics.drawable.Drawable} on the view using
   * {@link android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)}.
   */
  public void setDrawable(Drawable drawable) {
    view.setImageDrawable(drawable);
  }

}
