/*
 * Plain holder with public fields and same-named getters. TotalsParser writes it and
 * VehicleTechnicalData.environmentRows reads it; nothing here checks or derives a value.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The emission figures ("emissioner") of one fuel: two plain values and up to four test-cycle
 * groups (ESC, ETC, Euro and WHTC), each null when the reply has none.
 */
public class TotalsRecord {
   public BigDecimal total;
   public BigDecimal amount;
   public Breakdown summary;
   public Breakdown detail;
   public Breakdown extra;
   public Breakdown tail;

   public BigDecimal getTotal()     { return total; }
   public BigDecimal getAmount()    { return amount; }
   public Breakdown getSummary()    { return summary; }
   public Breakdown getDetail()     { return detail; }
   public Breakdown getExtra()      { return extra; }
   public Breakdown getTail()       { return tail; }

   /** The figures of one test cycle. */
   public static class Breakdown {
      /**
       * All eight figures are held for every cycle, but environmentRows shows a different subset
       * per group. The ESC group, for instance, never shows net, rebate or balance.
       */
      public BigDecimal vat;
      public BigDecimal gross;
      public BigDecimal total;
      public BigDecimal fee;
      public BigDecimal discount;
      public BigDecimal net;
      public BigDecimal rebate;
      public BigDecimal balance;

      public BigDecimal getVat()       { return vat; }
      public BigDecimal getGross()     { return gross; }
      public BigDecimal getTotal()     { return total; }
      public BigDecimal getFee()       { return fee; }
      public BigDecimal getDiscount()  { return discount; }
      public BigDecimal getNet()       { return net; }
      public BigDecimal getRebate()    { return rebate; }
      public BigDecimal getBalance()   { return balance; }
   }
}
