/*
 * Mutable holder for one axle's weight figures. Every field is public and has a setter, but only
 * distribution, axleWeight, name and axleDistance have getters, so the other fields are read
 * through the fields themselves.
 */
package unnamed;

import java.math.BigDecimal;

public class AxleWeightData
{
    /**
     * name starts as an empty string, and every other field starts as null, which means not set
     * until its setter runs.
     */
    public String          name                 = "";
    public Integer         axleWeight           = null;
    public Integer         axleGroupWeight      = null;
    public Integer         axleDistance         = null;
    public BigDecimal      maxLoad              = null;
    public BigDecimal      pressure             = null;
    public BigDecimal      lowerLimit           = null;
    public BigDecimal      upperLimit           = null;
    public BigDecimal      tolerance            = null;
    public Integer         distribution         = null;




    public Integer getDistribution() {
        return distribution;
    }

    public Integer getAxleWeight() {
        return axleWeight;
    }

    public String getName() {
        return name;
    }

    public Integer getAxleDistance() {
        return axleDistance;
    }

    /**
     * The int setters box their argument into a new Integer, so once such a field is set these
     * methods can never make it null again. The BigDecimal setters store whatever reference they
     * are given, null included.
     */
    public void setDistribution(int distribution) {
        this.distribution = new Integer(distribution);
    }

    public void setMaxLoad( BigDecimal maxLoad ) {
        this.maxLoad = maxLoad;
    }

    public void setAxleWeight(int axleWeight) {
        this.axleWeight = new Integer(axleWeight);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAxleGroupWeight(int axleGroupWeight) {
        this.axleGroupWeight = new Integer(axleGroupWeight);
    }

    public void setAxleDistance(int axleDistance ) {
        this.axleDistance = new Integer(axleDistance);
    }

    public void setPressure( BigDecimal pressure) {
        this.pressure = pressure;
    }

    public void setLowerLimit( BigDecimal lower) {
        this.lowerLimit = lower;
    }

    public void setUpperLimit( BigDecimal upper) {
        this.upperLimit = upper;
    }

    public void setTolerance( BigDecimal tolerance) {
        this.tolerance = tolerance;
    }
}
