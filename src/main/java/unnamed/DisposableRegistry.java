/*
 * Tracks ListenerHolder objects weakly, so unreferenced holders drop out, and disposeAll clears
 * every remaining holder, then empties the set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class DisposableRegistry {

  public final Set<ListenerHolder<?>> disposables = Collections.newSetFromMap(
      new WeakHashMap<ListenerHolder<?>, Boolean>());

  public final void disposeAll() {
    for (ListenerHolder<?> disposable : disposables) {
      disposable.clear();
    }
    disposables.clear();
  }
}
