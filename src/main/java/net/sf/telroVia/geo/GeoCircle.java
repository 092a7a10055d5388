/*
 * Describes a circle as a center Position, a positive radius and a radius unit string that
 * defaults to "km". The nested Builder checks each value as it is set. validate then requires that
 * center and radius were supplied, and buildImpl copies the three builder fields into the private
 * constructor. equals, hashCode and toString cover those three fields, and toString also includes
 * the GeoObject text.
 */
package net.sf.telroVia.geo;

import com.google.common.base.Strings;

import java.math.BigDecimal;
import java.util.Objects;

import net.sf.eBus.util.Validator;

/**
 * A circle given by a center position, a radius and the units in which
 * the radius is measured.
 *
 */
public final class GeoCircle extends GeoObject
{
    /**
     * Radius units used when none are set.
     */
    public static final String  DEFAULT_RADIUS_UNITS = "km";
    private static final long   serialVersionUID = 0x70500L;

    public final Position       center;
    public final BigDecimal     radius;
    public final String         radiusUnits;
    
    /**
     * Constructor.
     * 
     * @param builder
     */
    private GeoCircle(Builder builder)
    {
        super(builder);
        this.center = builder.mCenter;
        this.radius = builder.mRadius;
        this.radiusUnits = builder.mRadiusUnits;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean retcode = this == o;
        
        if (!retcode && (o instanceof GeoCircle))
        {
            GeoCircle   gc = (GeoCircle)o;
            
            // Only center, radius and radiusUnits are compared, and radius uses BigDecimal.equals,
            // so radii of 5 and 5.0 make two circles unequal.
            retcode = center.equals(gc.center) && radius.equals(gc.radius) && radiusUnits.equals(gc.radiusUnits);
        }
        
        return retcode;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(center, radius, radiusUnits);
    }

    @Override
    public String toString()
    {
        StringBuilder retval = new StringBuilder();
        
        return retval.append('[').append(super.toString()).append(", center=").
            append(center).append(", radius=").append(radius).append(' ').
            append(radiusUnits).append(']').toString();
    }

    /**
     * Create a GeoCircle builder.
     * 
     * @return
     */
    public static Builder builder()
    {
        return new Builder();
    }
    
    public static final class Builder extends GeoBuilder<GeoCircle, Builder>
    {
        private Position    mCenter;
        private BigDecimal  mRadius;
        /**
         * Starts at DEFAULT_RADIUS_UNITS, and the setter rejects null or empty values, so units
         * are never null or empty.
         */
        private String      mRadiusUnits = DEFAULT_RADIUS_UNITS;
        
        private Builder()
        {
            // Passes the built class and its GeoType tag up to GeoBuilder.
            super(GeoCircle.class, GeoType.CIRCLE);
        }

        @Override
        protected Builder self()
        {
            // Returns this as the concrete Builder, so calls chained through inherited GeoBuilder
            // setters keep this type.
            return this;
        }

        @Override
        protected GeoCircle buildImpl()
        {
            return new GeoCircle(this);
        }

        @Override
        protected Validator validate(Validator problems)
        {
            // Only center and radius are checked because they have no default; the units field
            // always holds a value.
            return super.validate(problems).
                requireNotNull(mCenter, "center").
                requireNotNull(mRadius, "radius");
        }
        
        public Builder center(Position center)
        {
            mCenter =  Objects.requireNonNull(center, "center is null");
            
            return this;
        }
        
        public Builder radius(BigDecimal radius)
        {
            Objects.requireNonNull(radius, "radius is null");
            
            // compareTo ignores scale, so 0 and 0.00 are both rejected, and a negative radius such
            // as -1 throws as well.
            if (radius.compareTo(BigDecimal.ZERO) <= 0)
            {
                throw new IllegalArgumentException("radious <= zero");
            }
            
            mRadius = radius;
            
            return this;
        }
        
        public Builder radiusUnits(String units)
        {
            // A null or empty string throws and leaves the current units unchanged, "km" if no
            // setter call succeeded.
            if (Strings.isNullOrEmpty(units))
            {
                throw new IllegalArgumentException("units is either null or an empty string");
            }

            mRadiusUnits = units;
            
            return this;
        }
    }
}
