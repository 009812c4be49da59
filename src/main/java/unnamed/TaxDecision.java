/*
 * Plain holder for one decision. Every field starts null, and TaxDecisionParser fills them,
 * leaving the OCR fields null when the reply lacks them.
 */
package unnamed;

import java.util.Date;

/**
 * One congestion-tax decision. A positive ocrHiddenFlag means the OCR number is not shown.
 */
public class TaxDecision {
    public Date headerDate = null;
    public Date dueDate = null;
    public Integer chargedAmount = null;
    public Integer remainingAmount = null;
    public String ocrNumber = null;
    public Integer ocrHiddenFlag = null;
}
