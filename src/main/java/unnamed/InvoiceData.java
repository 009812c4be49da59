/*
 * Carries one record of codes and figures as public fields, which a parser fills through the
 * setters and a screen reads through the getters. Some fields have a setter but no getter:
 * comment, owner, engineSize and priority. Some getters read a field with another name:
 * getPriority returns count and getRebate returns maxSpeed. The int setters box into Integer
 * fields, so a null field means its setter never ran. detail links a nested TotalsRecord.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * One fuel entry ("drivmedel") of the technical data: consumption, CO2 and emission figures. The
 * Integer and BigDecimal values stay null until they are set.
 */
public class InvoiceData {
   public String name;
   public String registrationNumber;
   public String code;
   public String comment;
   public String owner;
   public String status;
   public String currency;
   /**
    * These Integer fields start null. Their setters take a primitive int, so once a field is set,
    * no setter can make it null again.
    */
   public Integer year;
   public Integer month;
   public Integer count;
   public Integer power;
   public Integer seats;
   public Integer doors;
   public Integer engineSize;
   public Integer priority;
   /**
    * The BigDecimal fields are stored as given, with no scale or rounding applied, and their
    * setters can set them back to null.
    */
   public BigDecimal amount;
   public BigDecimal tax;
   public BigDecimal fee;
   public BigDecimal total;
   public BigDecimal netPrice;
   public BigDecimal vatAmount;
   public BigDecimal grossPrice;
   public BigDecimal discount;
   public BigDecimal surcharge;
   public BigDecimal maxSpeed;
   /**
    * Stays null until setDetail runs.
    */
   public TotalsRecord detail;

   public String getName()                        { return name; }
   public String getRegistrationNumber()          { return registrationNumber; }
   public String getCode()                        { return code; }
   public String getStatus()                      { return status; }
   public String getCurrency()                    { return currency; }
   public Integer getYear()                       { return year; }
   public Integer getMonth()                      { return month; }
   /** Shown as the engine speed of the noise measurement, which the parser stores with setCount. */
   public Integer getPriority()                   { return count; }
   public Integer getPower()                      { return power; }
   public Integer getSeats()                      { return seats; }
   public Integer getDoors()                      { return doors; }
   public BigDecimal getAmount()                  { return amount; }
   public BigDecimal getTax()                     { return tax; }
   public BigDecimal getFee()                     { return fee; }
   public BigDecimal getTotal()                   { return total; }
   public BigDecimal getNetPrice()                { return netPrice; }
   public BigDecimal getVatAmount()               { return vatAmount; }
   public BigDecimal getGrossPrice()              { return grossPrice; }
   public BigDecimal getDiscount()                { return discount; }
   public BigDecimal getSurcharge()               { return surcharge; }
   /**
    * Returns maxSpeed, the value given to setMaxSpeed. No field named rebate exists.
    */
   public BigDecimal getRebate()                  { return maxSpeed; }
   public TotalsRecord getDetail()                { return detail; }

   public void setName(String value)              { this.name = value; }
   public void setRegistrationNumber(String value) { this.registrationNumber = value; }
   public void setCode(String value)              { this.code = value; }
   /**
    * Nothing here reads comment or owner after they are set; they can be reached only as public
    * fields.
    */
   public void setComment(String value)           { this.comment = value; }
   public void setOwner(String value)             { this.owner = value; }
   public void setStatus(String value)            { this.status = value; }
   public void setCurrency(String value)          { this.currency = value; }
   public void setYear(int value)                 { this.year = value; }
   public void setMonth(int value)                { this.month = value; }
   /**
    * count is the field that getPriority returns.
    */
   public void setCount(int value)                { this.count = value; }
   public void setPower(int value)                { this.power = value; }
   public void setSeats(int value)                { this.seats = value; }
   public void setDoors(int value)                { this.doors = value; }
   /**
    * engineSize and priority likewise have setters only. A value passed to setPriority never
    * reaches getPriority, which reads count.
    */
   public void setEngineSize(int value)           { this.engineSize = value; }
   public void setPriority(int value)             { this.priority = value; }
   public void setAmount(BigDecimal value)        { this.amount = value; }
   public void setTax(BigDecimal value)           { this.tax = value; }
   public void setFee(BigDecimal value)           { this.fee = value; }
   public void setTotal(BigDecimal value)         { this.total = value; }
   public void setNetPrice(BigDecimal value)      { this.netPrice = value; }
   public void setVatAmount(BigDecimal value)     { this.vatAmount = value; }
   public void setGrossPrice(BigDecimal value)    { this.grossPrice = value; }
   public void setDiscount(BigDecimal value)      { this.discount = value; }
   public void setSurcharge(BigDecimal value)     { this.surcharge = value; }
   public void setMaxSpeed(BigDecimal value)      { this.maxSpeed = value; }
   public void setDetail(TotalsRecord value)      { this.detail = value; }
}
