package app.image.resource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
/**
 * A simple wrapper that counts the wrapped object as size 1.
 *
 * @param <T> The type of the wrapped object.
 */
public class SimpleResource<T> implements Resource<T> {
  protected final T value;

  public SimpleResource(T value) {
    // Rejects a null value up front, so get() and getResourceClass() never see null.
    this.value = Preconditions.checkNotNull(value);
  }

  @Override
  public Class<T> getResourceClass() {
    // Reports the runtime class of the value, which may be a subclass of T.
    return (Class<T>) value.getClass();
  }

  @Override
  public final T get() {
    return value;
  }

  @Override
  public final int getSize() {
    // Always size 1.
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
