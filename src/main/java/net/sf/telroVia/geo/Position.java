/*
 * Holds one latitude and longitude pair as BigDecimal degrees. The builder's setters range-check
 * each value at once through GeoObject's validators. Build only checks that both values were set.
 * Equality is sensitive to scale, so 1 and 1.00 make different positions, and that decides whether
 * a polygon ring counts as closed.
 */
package net.sf.telroVia.geo;

import java.math.BigDecimal;
import java.util.Objects;

import net.sf.eBus.messages.EField;
import net.sf.eBus.util.Validator;

/**
 * A geographic position given by a latitude and a longitude, both in decimal degrees.
 *
 */
public final class Position extends EField
{
    private static final long   serialVersionUID = 0x70500L;

    public final BigDecimal     latitude;
    public final BigDecimal     longitude;

    /**
     * Constructor.
     * 
     * @param builder
     */
    private Position(Builder builder)
    {
        super(builder);
        this.latitude = builder.mLatitude;
        this.longitude = builder.mLongitude;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean     retcode = this == o;

        if (!retcode && (o instanceof Position))
        {
            Position    pos = (Position)o;

            // BigDecimal.equals also compares scale, as BoundingBox does.
            retcode = latitude.equals(pos.latitude) && longitude.equals(pos.longitude);
        }

        return retcode;
    }

    @Override
    public int hashCode()
    {
        // Agrees with equals, because BigDecimal.hashCode also depends on scale.
        return Objects.hash(latitude, longitude);
    }

    @Override
    public String toString()
    {
        StringBuilder   retval = new StringBuilder();

        // toPlainString never uses exponent notation: new BigDecimal("1E+1") prints as 10 here,
        // not 1E+1.
        return retval.append("[lat=").append(latitude.toPlainString()).
                append(", long=").append(longitude.toPlainString()).
                append(']').toString();
    }

    /**
     * Create a Position builder.
     * 
     * @return
     */
    public static Builder   builder()
    {
        return new Builder();
    }

    public static final class Builder extends EField.Builder<Position>
    {
        private BigDecimal  mLatitude;
        private BigDecimal  mLongitude;

        private Builder()
        {
            super(Position.class);
        }

        @Override
        protected Validator validate(Validator problems)
        {
            // Both checks always run, so a builder with neither value set reports "latitude not
            // set" and "longitude not set" in one message.
            return super.validate(problems).
                requireNotNull(mLatitude, "latitude").
                requireNotNull(mLongitude, "longitude");
        }

        @Override
        protected Position buildImpl()
        {
            return new Position(this);
        }

        public Builder latitude(BigDecimal latitude)
        {
            // Out-of-range or null values throw here, when set, not later at build; a longitude of
            // -200 throws IllegalArgumentException.
            mLatitude = GeoObject.validateLatitude(latitude);

            return this;
        }

        public Builder longitude(BigDecimal longitude)
        {
            mLongitude = GeoObject.validateLongitude(longitude);

            return this;
        }
    }
}
