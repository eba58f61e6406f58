/*
 * A Glide transformation that does nothing, shared as one instance: transform returns the given
 * resource as is, and updateDiskCacheKey adds nothing to the cache key.
 */
package app.image.resource;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import java.security.MessageDigest;

public final class EmptySignature<T> implements Transformation<T> {
  public static <T> EmptySignature<T> getInstance() {
    // The unchecked cast holds for any T because the shared instance keeps no state and never
    // reads a T.
    return (EmptySignature<T>) INSTANCE;
  }

  private static final Transformation<?> INSTANCE =
      new EmptySignature<>();

  private EmptySignature() {}

  // Returns the resource unchanged.
  @Override
  public Resource<T> transform(
      Context context, Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}
