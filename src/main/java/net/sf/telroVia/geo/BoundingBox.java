/*
 * Holds an immutable rectangle of latitude and longitude bounds as four BigDecimal values.
 * Instances can only be made by the nested Builder, since the constructor is private and builder()
 * is the only factory here. Each setter stores the result of a GeoObject latitude or longitude
 * check. validate then reports any missing bound and any minimum above its maximum, and buildImpl
 * copies the four builder fields into the new instance. equals and hashCode use the four bounds
 * only.
 */
package net.sf.telroVia.geo;

import java.math.BigDecimal;
import java.util.Objects;

import net.sf.eBus.messages.EField;
import net.sf.eBus.util.Validator;

/**
 * This class provides a geographic bounding box given by a minimum and
 * maximum latitude and a minimum and maximum longitude.
 *
 */
public final class BoundingBox extends EField
{
    private static final long  serialVersionUID    = 256L;
    
    /**
     * Each bound is copied once from the Builder and is never reassigned; validate reports any of
     * the four left null.
     */
    public final BigDecimal    minLatitude;
    public final BigDecimal    maxLatitude;
    public final BigDecimal    minLongitude;
    public final BigDecimal    maxLongitude;
    
    /**
     * Constructor.
     * 
     * @param builder
     */
    private BoundingBox(Builder builder)
    {
        super(builder);
        this.minLatitude =  builder.mMinLatitude;
        this.maxLatitude =  builder.mMaxLatitude;
        this.minLongitude =  builder.mMinLongitude;
        this.maxLongitude =  builder.mMaxLongitude;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean     retcode = this == o;
        
        if (!retcode && (o instanceof BoundingBox))
        {
            BoundingBox bbox = (BoundingBox)o;
            
            // BigDecimal.equals is scale-sensitive, so a box with minLatitude 1.0 is not equal to
            // one with 1.00, even though validate's compareTo treats them as the same value.
            retcode = minLatitude.equals(bbox.minLatitude) && maxLatitude.equals(bbox.maxLatitude) &&
                      minLongitude.equals(bbox.minLongitude) && maxLongitude.equals(bbox.maxLongitude);
        }
        
        return retcode;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same four fields that equals compares, so equal boxes always get equal hash
        // codes.
        return Objects.hash(minLatitude, maxLatitude, minLongitude, maxLongitude);
    }

    @Override
    public String toString()
    {
        StringBuilder   retval = new StringBuilder();
        
        // toPlainString avoids exponent notation, so a bound of 1E+2 prints as 100, e.g.
        // [lat={min=10, max=20}, long={min=-5, max=5}].
        return retval.append("[lat={min=").append(minLatitude.toPlainString()).
                append(", max=").append(maxLatitude.toPlainString()).
                append("}, long={min=").append(minLongitude.toPlainString()).
                append(", max=").append(maxLongitude.toPlainString()).
                append("}]").toString();
    }

    /**
     * Create a BoundingBox builder.
     * 
     * @return
     */
    public static Builder    builder()
    {
        return new Builder();
    }
    
    public static final class Builder extends EField.Builder<BoundingBox>
    {
        private BigDecimal  mMinLatitude;
        private BigDecimal  mMaxLatitude;
        private BigDecimal  mMinLongitude;
        private BigDecimal  mMaxLongitude;
        
        private Builder()
        {
            super(BoundingBox.class);
        }

        @Override
        protected Validator validate(Validator problems)
        {
            // Every missing bound is recorded against the same Validator, so one call can report
            // all four names at once.
            super.validate(problems).
                requireNotNull(mMinLatitude, "minLatitude").
                requireNotNull(mMaxLatitude, "maxLatitude").
                requireNotNull(mMinLongitude, "minLongitude").
                requireNotNull(mMaxLongitude, "maxLongitude");
            
            // The ordering check runs only when both values are present, so an unset bound is
            // reported once as null and compareTo never sees a null; min 10 with max 5 adds
            // "minLatitude > maxLatitude", while equal values pass.
            if ((mMinLatitude != null) && (mMaxLatitude != null))
            {
                problems.requireTrue((a,b) -> a.compareTo(b) <= 0, mMinLatitude, mMaxLatitude, "minLatitude", "maxLatitude", "minLatitude > maxLatitude");
            }
            
            if ((mMinLongitude != null) && (mMaxLongitude != null))
            {
                problems.requireTrue((a,b) -> a.compareTo(b) <= 0, mMinLongitude, mMaxLongitude, "minLongitude", "maxLongitude", "minLongitude > maxLongitude");
            }
            
            return problems;
        }

        @Override
        protected BoundingBox buildImpl()
        {
            return new BoundingBox(this);
        }
        
        public Builder minLatitude(BigDecimal min)
        {
            // The min/max ordering is not checked here but only in validate, so the latitude and
            // longitude setters may be called in any order.
            mMinLatitude =  GeoObject.validateLatitude(min);
            
            return this;
        }
        
        public Builder maxLatitude(BigDecimal max)
        {
            mMaxLatitude =  GeoObject.validateLatitude(max);
            
            return this;
        }
        
        public Builder minLongitude(BigDecimal min)
        {
            mMinLongitude =  GeoObject.validateLongitude(min);
            
            return this;
        }
        
        public Builder maxLongitude(BigDecimal max)
        {
            mMaxLongitude =  GeoObject.validateLongitude(max);
            
            return this;
        }
    }
}
