/*
 * Wraps a single LineString as a GeoObject. The nested Builder takes one non-null LineString,
 * validate requires that it was set, and buildImpl hands it to the private constructor. equals and
 * hashCode depend only on the wrapped LineString.
 */
package net.sf.telroVia.geo;

import java.util.Objects;

import net.sf.eBus.util.Validator;

/**
 * A GeoLineString represents a GeoObject that consists of a single line string.
 * 
 *
 */

public final class GeoLineString extends GeoObject
{
    private static final long   serialVersionUID = 0x50700L;

    public final LineString     lineString;
    
    /**
     * Constructor.
     * 
     * @param builder
     */
    private GeoLineString(Builder builder)
    {
        super(builder);
        this.lineString =  builder.mLineString;
    }

    @Override
    public String toString()
    {
        StringBuilder   retval = new StringBuilder();
        
        retval.append('[').append(super.toString()).append(", line=").
            append(lineString).append(']');
        
        return retval.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        boolean retcode = this == o;
        
        if (!retcode && (o instanceof GeoLineString))
        {
            // Only the wrapped LineString is compared, so two instances with equal lines are
            // equal.
            retcode = lineString.equals(((GeoLineString)o).lineString);
        }
        
        return retcode;
    }

    @Override
    public int hashCode()
    {
        // Delegates to the LineString's hash so that it stays consistent with equals.
        return lineString.hashCode();
    }

    public static Builder   builder()
    {
        return new Builder();
    }
    
    public static final class Builder extends GeoBuilder<GeoLineString, Builder>
    {
        private LineString  mLineString;
        
        private Builder()
        {
            super(GeoLineString.class, GeoType.LINE_STRING);
        }

        @Override
        protected Builder self()
        {
            return this;
        }

        /* (non-Javadoc)
         * @see net.sf.eBus.messages.EField.Builder#validate(net.sf.eBus.util.Validator)
         */
        @Override
        protected Validator validate(Validator problems)
        {
            // The setter already rejects null, so this check reports only a builder whose
            // lineString setter was never called.
            return super.validate(problems).requireNotNull(mLineString, "lineString");
        }

        @Override
        protected GeoLineString buildImpl()
        {
            return new GeoLineString(this);
        }

        public Builder lineString(LineString ls)
        {
            // Each call replaces the previously set line; the last successful call wins.
            mLineString =  Objects.requireNonNull(ls, "lineString is null");
            
            return this;
        }
    }
}
