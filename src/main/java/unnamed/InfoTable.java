/*
 * Holds the Row type, a Serializable pair of display strings; the outer class has no state.
 */
package unnamed;

import java.io.Serializable;

/**
 * Label/value rows of the vehicle information screens. Rows travel between screens as a
 * Serializable Vector extra.
 */
public class InfoTable {

	/**
	 * Serializable so that a Vector of rows can travel in an Intent extra.
	 */
	public static class Row implements Serializable {
		public String label;
		public String value;

		public Row(String label, String value) {
			this.label = label;
			this.value = value;
		}
	}
}
