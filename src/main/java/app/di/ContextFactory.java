/*
 * Supplies a ScrollingState from TopVideosModule.provideScrollingState, which takes no inputs. get
 * goes through the static proxy to provideContext, where a null result becomes a
 * NullPointerException carrying the fixed message.
 */
package app.di;

import app.category.ScrollingState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<ScrollingState> {
  private final TopVideosModule module;

  public ContextFactory(TopVideosModule module) {
    this.module = module;
  }

  @Override
  public ScrollingState get() {
    // The module is asked on every call; this class keeps no instance.
    return proxyProvideContext(module);
  }

  public static ContextFactory create(TopVideosModule module) {
    return new ContextFactory(module);
  }

  public static ScrollingState proxyProvideContext(TopVideosModule instance) {
    return provideContext(instance);
  }

  public static ScrollingState provideContext(TopVideosModule instance) {
    return Preconditions.checkNotNull(instance.provideScrollingState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
