/*
 * Describes an ellipse as a center Position, positive major and minor axis lengths, and a
 * non-negative rotation. The axes share one unit string and the rotation has its own, with
 * defaults "km" and "decimal degrees". The nested Builder checks each value as it is set, and
 * validate requires center, both axes and rotation before buildImpl copies all six builder fields
 * into the private constructor. equals, hashCode and toString cover the six fields.
 */
package net.sf.telroVia.geo;

import com.google.common.base.Strings;

import java.math.BigDecimal;
import java.util.Objects;

import net.sf.eBus.util.Validator;

/**
 * An ellipse given by:
 * <ul>
 * <li>Center - center point of the ellipse</li>
 * <li>Major Axis - the length of the major axis, in axis units (default km)</li>
 * <li>Minor Axis - the length of the minor axis, in axis units (default km)</li>
 * <li>Rotation - the rotation of the ellipse, in rotation units (default decimal degrees)</li>
 * </ul> 
 *
 */
public final class GeoEllipse extends GeoObject
{
    /**
     * Defaults used by the Builder when no axis or rotation units are set; one axis unit applies
     * to both axes.
     */
    public static final String  DEFAULT_AXIS_UNITS = "km";
    public static final String  DEFAULT_ROTATION_UNITS = "decimal degrees";
    
    private static final long   serialVersionUID = 0x70500L;

    public final Position       center;
    public final BigDecimal     majorAxis;
    public final BigDecimal     minorAxis;
    public final BigDecimal     rotation;
    public final String         axisUnits;
    public final String         rotationUnits;

    /**
     * Constructor.
     * 
     * @param builder
     */
    private GeoEllipse(Builder builder)
    {
        super(builder);
        this.center =  builder.mCenter;
        this.majorAxis =  builder.mMajorAxis;
        this.minorAxis =  builder.mMinorAxis;
        this.rotation = builder.mRotation;
        this.axisUnits =  builder.mAxisUnits;
        this.rotationUnits =  builder.mRotationUnits;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean retcode = this == o;
        
        if (!retcode && (o instanceof GeoEllipse))
        {
            GeoEllipse  ge = (GeoEllipse)o;
            
            // All six fields are compared with equals, so BigDecimal scale matters: a rotation of
            // 0 differs from one of 0.0.
            retcode = center.equals(ge.center) && majorAxis.equals(ge.majorAxis) &&
                minorAxis.equals(ge.minorAxis) && axisUnits.equals(ge.axisUnits) &&
                rotation.equals(ge.rotation) && rotationUnits.equals(ge.rotationUnits);
        }
        
        return retcode;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same six fields that equals compares, keeping the two consistent.
        return Objects.hash(center, majorAxis, minorAxis, rotation, axisUnits, rotationUnits);
    }

    @Override
    public String toString()
    {
        StringBuilder   retval = new StringBuilder();
        
        // axisUnits is appended after both the major and the minor axis, e.g. major axis=10 km,
        // minor axis=4 km, rotation=30 decimal degrees.
        return retval.append('[').append(super.toString()).
                append(", center=").append(center).
                append(", major axis=").append(majorAxis).append(' ').
                append(axisUnits).
                append(", minor axis=").append(minorAxis).append(' ').
                append(axisUnits).
                append(", rotation=").append(rotation).append(' ').
                append(rotationUnits).
                append(']').toString();
    }

    /**
     * Create a GeoEllipse builder.
     * 
     * @return
     */
    public static Builder   builder()
    {
        return new Builder();
    }


    
    public static final class Builder extends GeoBuilder<GeoEllipse, Builder>
    {
        private Position    mCenter;
        private BigDecimal  mMajorAxis;
        private BigDecimal  mMinorAxis;
        private BigDecimal  mRotation;
        /**
         * Both unit fields start at their defaults, and their setters reject null or empty values,
         * so they are never null or empty.
         */
        private String      mAxisUnits = DEFAULT_AXIS_UNITS;
        private String      mRotationUnits = DEFAULT_ROTATION_UNITS;
        
        private Builder()
        {
            super(GeoEllipse.class, GeoType.ELLIPSE);
        }

        @Override
        protected Builder self()
        {
            return this;
        }

        @Override
        protected GeoEllipse buildImpl()
        {
            return new GeoEllipse(this);
        }

        /* (non-Javadoc)
         * @see net.sf.eBus.messages.EField.Builder#validate(net.sf.eBus.util.Validator)
         */
        @Override
        protected Validator validate(Validator problems)
        {
            // The four fields checked have no defaults, while both unit fields always hold a
            // value, so they need no check here.
            return  super.validate(problems).
                    requireNotNull(mCenter, "center").
                    requireNotNull(mMajorAxis, "majorAxis").
                    requireNotNull(mMinorAxis, "minorAxis").
                    requireNotNull(mRotation, "rotation");
        }
        
        public Builder center(Position center)
        {
            mCenter =  Objects.requireNonNull(center, "center is null");
            
            return this;
        }
        
        public Builder majorAxis(BigDecimal axis)
        {
            Objects.requireNonNull(axis, "axis is null");

            // Zero and negative lengths throw, so 0.5 is accepted but 0 and -2 are not; the same
            // rule applies to minorAxis.
            if (axis.compareTo(BigDecimal.ZERO) <= 0)
            {
                throw new IllegalArgumentException("axis <= zero");
            }
            
            mMajorAxis = axis;
            
            return this;
        }
        
        public Builder minorAxis(BigDecimal axis)
        {
            Objects.requireNonNull(axis, "axis is null");

            if (axis.compareTo(BigDecimal.ZERO) <= 0)
            {
                throw new IllegalArgumentException("axis <= zero");
            }
            
            mMinorAxis = axis;
            
            return this;
        }
        
        public Builder rotation(BigDecimal rotation)
        {
            Objects.requireNonNull(rotation, "rotation is null");

            // Unlike the axes, zero is allowed here: 0 is accepted and only values below zero,
            // such as -1, throw.
            if (rotation.compareTo(BigDecimal.ZERO) < 0)
            {
                throw new IllegalArgumentException("rotation < zero");
            }
            
            mRotation = rotation;
            
            return this;
        }
        
        public Builder axisUnits(String units)
        {
            // A null or empty string throws and leaves the previous axis units in place.
            if (Strings.isNullOrEmpty(units))
            {
                throw new IllegalArgumentException("units is either null or an empty string");
            }

            mAxisUnits = units;
            
            return this;
        }
        
        public Builder rotationUnits(String units)
        {
            if (Strings.isNullOrEmpty(units))
            {
                // Same rule as for axis units: the rotation units keep "decimal degrees" unless a
                // non-empty string is set.
                throw new IllegalArgumentException("units is either null or an empty string");
            }

            mRotationUnits = units;
            
            return this;
        }
    }
}
