/*
 * Collects LineString values into one GeoObject. The nested Builder appends lines to an ordered
 * list through add, addAll or the replacing lineStrings setter. buildImpl then has the private
 * constructor copy that list into an array. equals and hashCode work element by element on that
 * array, so order matters.
 */
package net.sf.telroVia.geo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * A GeoObject composed of a set of line strings.
 *
 */
public final class GeoMultiLineString extends GeoObject
{
    private static final long   serialVersionUID = 0x50700L;

    public final LineString[]   lineStrings;
    
    /**
     * Constructor.
     * 
     * @param builder
     */
    private GeoMultiLineString(Builder builder)
    {
        super(builder);
        // The array is created at build time, so later changes to the builder do not reach this
        // instance.
        this.lineStrings =  builder.lineStrings();
    }

    @Override
    public boolean equals(Object o)
    {
        boolean retcode = this == o;
        
        if (!retcode && (o instanceof GeoMultiLineString))
        {
            // Order-sensitive: the same lines in another order make the two objects unequal.
            retcode =  Arrays.equals(lineStrings, ((GeoMultiLineString)o).lineStrings);
        }
        
        return retcode;
    }

    @Override
    public int hashCode()
    {
        // The Object[] cast makes each LineString a separate hash input, matching the element-wise
        // equals.
        return Objects.hash((Object[])lineStrings);
    }

    @Override
    public String toString()
    {
        String          sep = "";
        int             numLineStrings = lineStrings.length;
        StringBuilder   retval = new StringBuilder();
        
        retval.append('[').append(super.toString()).
            append(", rings={");
        // Writes the lines separated by ", ", with no separator before the first; no lines yields
        // {}.
        for (int ii=0; ii < numLineStrings; ++ii)
        {
            retval.append(sep).append(lineStrings[ii]);
            sep = ", ";
        }
        retval.append("}]");
        
        return retval.toString();
    }

    public boolean isEmpty()
    {
        return lineStrings.length == 0;
    }
    
    /**
     * Create a GeoMultiLineString builder.
     * 
     * @return
     */
    public static Builder   builder()
    {
        return new Builder();
    }
    
    public static final class Builder extends GeoBuilder<GeoMultiLineString, Builder>
    {
        private final List<LineString>  mLineStrings = new ArrayList<>();
        
        private Builder()
        {
            super(GeoMultiLineString.class, GeoType.MULTI_LINE_STRING);
        }

        @Override
        protected Builder self()
        {
            return this;
        }

        @Override
        protected GeoMultiLineString buildImpl()
        {
            return new GeoMultiLineString(this);
        }

        private LineString[]   lineStrings()
        {
            // The presized array gives a LineString[] of exact length in list order.
            return mLineStrings.toArray(new LineString[mLineStrings.size()]);
        }
        
        public Builder add(LineString ls)
        {
            mLineStrings.add(Objects.requireNonNull(ls, "ls is null"));
            
            return this;
        }
        
        public Builder addAll(@Nullable LineString[] ls)
        {
            // Null or empty input is silently ignored, while add throws on a null line.
            if ((ls != null) && (ls.length > 0))
            {
                Collections.addAll(mLineStrings, ls);
            }
            
            return this;
        }
        
        public Builder addAll(@Nullable Collection<LineString> ls)
        {
            if ((ls != null) && !ls.isEmpty())
            {
                mLineStrings.addAll(ls);
            }
            
            return this;
        }
        
        public Builder lineStrings(LineString[] ls)
        {
            Objects.requireNonNull(ls, "lineStrings is null");
            
            // Clears first, so this call replaces any lines added earlier instead of appending to
            // them.
            mLineStrings.clear();
            Collections.addAll(mLineStrings, ls);
            
            return this;
        }
    }
}
