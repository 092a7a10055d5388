/*
 * Collects GeoPolygon values into one GeoObject. The nested Builder appends polygons to an ordered
 * list through add, addAll or the replacing polygons setter. buildImpl has the private constructor
 * copy that list into an array. equals and hashCode then work element by element on that array,
 * and isEmpty reports whether no polygon was added.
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
 * A GeoObject composed of a set of polygons.
 *
 */
public final class GeoMultiPolygon extends GeoObject
{
    private static final long   serialVersionUID = 0x70500L;

    public final GeoPolygon[]   polygons;
    
    /**
     * Constructor.
     * 
     * @param builder
     */
    private GeoMultiPolygon(Builder builder)
    {
        super(builder);
        // The array is taken from the builder at construction, so the builder can keep changing
        // without altering this object.
        this.polygons = builder.polygons();
    }

    @Override
    public boolean equals(Object o)
    {
        boolean retcode = this == o;
        
        if (!retcode && (o instanceof GeoMultiPolygon))
        {
            // Compares polygons pairwise in order; the same polygons in a different order are not
            // equal.
            retcode =  Arrays.equals(polygons, ((GeoMultiPolygon)o).polygons);
        }
        
        return retcode;
    }

    @Override
    public int hashCode()
    {
        // The Object[] cast makes each polygon a separate hash input, matching the element-wise
        // equals.
        return Objects.hash((Object[])polygons);
    }

    @Override
    public String toString()
    {
        int             numPolygons = polygons.length;
        String          sep = "";
        StringBuilder   retval = new StringBuilder();
        
        retval.append('[').append(super.toString()).append(", polygons={");
        // The separator stays empty for the first polygon and becomes ", " afterwards, so two
        // polygons print as {p1, p2}.
        for (int ii=0; ii < numPolygons; ++ii)
        {
            retval.append(sep).append(polygons[ii]);
            sep = ", ";
            
        }
        
        return retval.append("}]").toString();
    }
    
    public boolean  isEmpty()
    {
        return polygons.length == 0;
    }

    /**
     * Create a GeoMultiPolygon builder.
     * 
     * @return
     */
    public static Builder   builder()
    {
        return new Builder();
    }
    
    public static final class Builder extends GeoBuilder<GeoMultiPolygon, Builder>
    {
        private final List<GeoPolygon>  mPolygons = new ArrayList<>();
        
        private Builder()
        {
            super(GeoMultiPolygon.class, GeoType.MULTI_POLYGON);
        }

        @Override
        protected Builder self()
        {
            return this;
        }

        @Override
        protected GeoMultiPolygon buildImpl()
        {
            return new GeoMultiPolygon(this);
        }
        
        private GeoPolygon[]    polygons()
        {
            // The presized typed array yields a GeoPolygon[] of exact length in insertion order.
            return mPolygons.toArray(new GeoPolygon[mPolygons.size()]);
        }

        public Builder add(GeoPolygon polygon)
        {
            mPolygons.add(Objects.requireNonNull(polygon, "polygon is null"));
            
            return this;
        }
        
        public Builder addAll(@Nullable GeoPolygon[] polygons)
        {
            // Null or empty input leaves the list unchanged instead of throwing, whereas add
            // throws on a null polygon.
            if ((polygons != null) && (polygons.length > 0))
            {
                Collections.addAll(mPolygons, polygons);
            }
            
            return this;
        }
        
        public Builder addAll(@Nullable Collection<GeoPolygon> polygons)
        {
            if ((polygons != null) && !polygons.isEmpty())
            {
                mPolygons.addAll(polygons);
            }
            
            return this;
        }
        
        public Builder polygons(GeoPolygon[] polygons)
        {
            Objects.requireNonNull(polygons, "polygons is null");
            
            // Clearing first means this setter replaces all earlier polygons, e.g. polygons([c])
            // after add(a) and add(b) leaves only c.
            mPolygons.clear();
            Collections.addAll(mPolygons, polygons);
            
            return this;
        }
    }
}
