/*
 * Groups the message and the decisions of one reply. The vector starts with capacity zero and
 * grows as decisions are added.
 */
package unnamed;

import java.util.Vector;

/**
 * The tax decisions of a congestion-tax reply and the information text shown above them (null
 * when the reply has none). The decision list starts empty, never null.
 */
public class RecordSettings {
    public String message = null;
    public Vector<TaxDecision> decisions = new Vector<TaxDecision>(0);
}
