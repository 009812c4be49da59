/*
 * Keeps a listener in a volatile field, so a clear made on one thread is seen on others. It also
 * defines a key that pairs a listener with a string.
 */
package unnamed;

public final class ListenerHolder<L> {
	public volatile L listener;

	public final void clear() {
		this.listener = null;
	}

	public final static class ListenerKey<L> {
		public L listener;
		public String key;

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof ListenerKey)) {
				return false;
			}
			ListenerKey listenerKey = (ListenerKey)obj;
			// Listeners are compared by identity, not equals, and key must be non-null.
			return this.listener == listenerKey.listener && this.key.equals(listenerKey.key);
		}

		@Override
		public final int hashCode() {
			// Uses the identity hash to agree with the identity comparison in equals.
			return System.identityHashCode(this.listener) * 31 + this.key.hashCode();
		}
	}
}
