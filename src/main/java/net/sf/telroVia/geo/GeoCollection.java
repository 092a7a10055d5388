/*
 * Groups any number of GeoObject instances, including other collections, into one GeoObject. The
 * nested Builder gathers geometries into a list in the order added. buildImpl turns that list into
 * an array through the private constructor. equals and hashCode compare and hash that array
 * element by element, and isEmpty reports whether no geometry was added.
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
 * A GeoCollection is composed of a set of GeoObjects.
 * 
 *
 */
public final class GeoCollection extends GeoObject
{
    private static final long       serialVersionUID    = 0x70500L;

    public final GeoObject[]        geometries;
    
    /**
     * Constructor.
     * 
     * @param builder
     */
    private GeoCollection(Builder builder)
    {
        super(builder);
        // Takes a fresh array from the builder's list, so adding to the builder after build does
        // not change this collection.
        this.geometries = builder.geometries();
    }

    @Override
    public boolean equals(Object o)
    {
        boolean retcode = this == o;
        
        if (!retcode && (o instanceof GeoCollection))
        {
            // Arrays.equals is order-sensitive, so collections holding the same geometries in a
            // different order are not equal.
            retcode = Arrays.equals(geometries, ((GeoCollection)o).geometries);
        }
        
        return retcode;
    }

    @Override
    public int hashCode()
    {
        // The Object[] cast passes the array as the varargs array itself, so each element is
        // hashed, matching the element-wise comparison in equals.
        return Objects.hash((Object[])geometries);
    }

    @Override
    public String toString()
    {
        int             numGeometries = geometries.length;
        String          sep = "";
        StringBuilder   retval = new StringBuilder();
        
        retval.append('[').append(super.toString()).append(", geometries={");
        
        // The separator is empty before the first element and ", " afterwards, giving {a, b}; an
        // empty collection prints {}.
        for (int ii=0; ii < numGeometries; ++ii)
        {
            retval.append(sep).append(geometries[ii]);
            sep = ", ";
        }
        
        return retval.append("}]").toString();
    }

    /**
     * Is this GeoCollection empty?
     * 
     * @return
     */
    public boolean isEmpty()
    {
        return geometries.length == 0;
    }
    

    /**
     * Create a GeoCollection builder.
     * 
     * @return
     */
    public static Builder builder()
    {
        return new Builder();
    }
    
    public static final class Builder extends GeoBuilder<GeoCollection, Builder>
    {
        /**
         * Keeps geometries in insertion order and allows duplicates; build output follows this
         * order.
         */
        private final List<GeoObject>   mGeometries = new ArrayList<>();
        
        private Builder()
        {
            super(GeoCollection.class, GeoType.GEO_COLLECTION);
        }

        @Override
        protected Builder self()
        {
            return this;
        }

        @Override
        protected GeoCollection buildImpl()
        {
            return new GeoCollection(this);
        }

        private GeoObject[]    geometries()
        {
            // Passing a presized typed array yields a GeoObject[] of exactly the list's length.
            return mGeometries.toArray(new GeoObject[mGeometries.size()]);
        }

        public Builder add(GeoObject geometry)
        {
            mGeometries.add(Objects.requireNonNull(geometry, "geometry is null"));
            
            return this;
        }
        
        public Builder addAll(@Nullable GeoObject[] geometries)
        {
            // A null or empty array is ignored without error, whereas add throws on a null
            // geometry.
            if ((geometries != null) && (geometries.length > 0))
            {
                Collections.addAll(mGeometries, geometries);
            }
            
            return this;
        }
        
        public Builder addAll(@Nullable Collection<GeoObject> geometries)
        {
            if ((geometries != null) && !geometries.isEmpty())
            {
                mGeometries.addAll(geometries);
            }
            
            return this;
        }
        
        public Builder geometries(GeoObject[] geometries)
        {
            Objects.requireNonNull(geometries, "geometries is null");
            
            // Clearing first makes this a replace, not an append: geometries(a) after add(b)
            // leaves only the contents of a.
            mGeometries.clear();
            Collections.addAll(mGeometries, geometries);
            
            return this;
        }
    }
}
