/*
 * Holds one set of measures and weights as boxed Integer fields, so each field can stay null on
 * its own. WeightsParser creates an instance, writes the public fields directly and hands it back.
 * The getters return the same fields and add no default.
 */
package unnamed;

/**
 * The measures and weights ("mattOchVikt") of the technical data; null where the reply has no
 * value.
 */
public class WeightsDimensionsInfo {
   /**
    * Length, width, height, cargo length and the two overhangs form the measures. The weights
    * start at taxWeight.
    */
   public Integer length;
   public Integer width;
   public Integer height;
   public Integer cargoLength;
   public Integer frontOverhang;
   public Integer rearOverhang;
   public Integer taxWeight;
   public Integer totalWeight;
   public Integer originalTotalWeight;
   public Integer serviceWeight;
   public Integer maxTrailerWeight;
   public Integer maxBrakedTrailerWeight;
   public Integer maxHitchWeight;
   public Integer maxUnbrakedTrailerWeight;
   public Integer maxCombinedWeight;

   /**
    * A null field comes back as null, so a caller that unboxes to int gets a NullPointerException
    * unless it checks first.
    */
   public Integer getLength()                    { return length; }
   public Integer getWidth()                     { return width; }
   public Integer getHeight()                    { return height; }
   public Integer getCargoLength()               { return cargoLength; }
   public Integer getFrontOverhang()             { return frontOverhang; }
   public Integer getRearOverhang()              { return rearOverhang; }
   public Integer getTaxWeight()                 { return taxWeight; }
   public Integer getTotalWeight()               { return totalWeight; }
   public Integer getOriginalTotalWeight()       { return originalTotalWeight; }
   public Integer getServiceWeight()             { return serviceWeight; }
   public Integer getMaxTrailerWeight()          { return maxTrailerWeight; }
   public Integer getMaxBrakedTrailerWeight()    { return maxBrakedTrailerWeight; }
   public Integer getMaxHitchWeight()            { return maxHitchWeight; }
   public Integer getMaxUnbrakedTrailerWeight()  { return maxUnbrakedTrailerWeight; }
   public Integer getMaxCombinedWeight()         { return maxCombinedWeight; }
}
