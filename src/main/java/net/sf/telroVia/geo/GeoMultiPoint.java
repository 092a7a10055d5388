/*
 * Collects Position values into one GeoObject. The nested Builder appends positions to an ordered
 * list, and buildImpl has the private constructor copy that list into an array. equals and
 * hashCode compare and hash that array element by element, and isEmpty reports a zero-length
 * array.
 */
package net.sf.telroVia.geo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * This class represents a set of geographic positions.
 *
 */
public final class GeoMultiPoint extends GeoObject
{
    private static final long   serialVersionUID = 0x500700L;
    
    public final Position[]     positions;

    /**
     * Constructor.
     * @param builder
     */
    private GeoMultiPoint(Builder builder)
    {
        super(builder);
        // Copies the builder list into a new array, so further builder calls do not affect this
        // instance.
        this.positions =  builder.positions();
    }

    @Override
    public String toString()
    {
        int             numPos = positions.length;
        String          sep = "";
        StringBuilder   retval = new StringBuilder();
        
        // Output takes the form [<GeoObject text>, pos={p1, p2}], with {} when there are no
        // positions.
        retval.append("[").append(super.toString()).append(", pos={");
        
        for (int ii=0; ii < numPos; ++ii)
        {
            retval.append(sep).append(positions[ii]);
            sep = ", ";
        }
        
        return retval.append("}]").toString();
    }

    @Override
    public boolean equals(Object o)
    {
        boolean retcode = this == o;
        
        if (!retcode && (o instanceof GeoMultiPoint))
        {
            // Arrays.equals compares positions pairwise in order, so reordered points are unequal.
            retcode =  Arrays.equals(positions, ((GeoMultiPoint)o).positions);
        }
        
        return retcode;
    }

    @Override
    public int hashCode()
    {
        // The cast spreads the array so each position feeds the hash, keeping it consistent with
        // equals.
        return Objects.hash((Object[])positions);
    }

    public boolean  isEmpty()
    {
        return positions.length == 0;
    }
    
    /**
     * Create a GeoMultiPoint builder.
     * 
     * @return
     */
    public static Builder   builder()
    {
        return new Builder();
    }
    
    public static final class Builder extends GeoBuilder<GeoMultiPoint, Builder>
    {
        /**
         * Shared message for the methods that require a non-null array or collection.
         */
        private static final String     POSITIONS_ERROR = "positions is null";
        
        private final List<Position>    mPositions = new ArrayList<>();
        
        private Builder()
        {
            super(GeoMultiPoint.class, GeoObject.GeoType.MULTIPOINT);
        }

        @Override
        protected Builder self()
        {
            return this;
        }

        @Override
        protected GeoMultiPoint buildImpl()
        {
            return new GeoMultiPoint(this);
        }

        private Position[]  positions()
        {
            return mPositions.toArray(new Position[mPositions.size()]);
        }
        
        public Builder  add(Position pos)
        {
            mPositions.add(Objects.requireNonNull(pos, "pos is null"));
            
            return this;
        }
        
        public Builder  addAll(Position[] positions)
        {
            // Unlike the addAll methods of the other multi-part builders in this package, a null
            // array here throws NullPointerException rather than being ignored.
            Collections.addAll(mPositions, Objects.requireNonNull(positions, POSITIONS_ERROR));
            
            return this;
        }
        
        public Builder  addAll(Collection<Position> positions)
        {
            // A null collection also throws; an empty one adds nothing.
            mPositions.addAll(Objects.requireNonNull(positions, POSITIONS_ERROR));
            
            return this;
        }
        
        public Builder  positions(Position[] positions)
        {
            Objects.requireNonNull(positions, POSITIONS_ERROR);
            
            // Clears the list before adding, so the given array fully replaces any earlier
            // positions.
            mPositions.clear();
            Collections.addAll(mPositions, positions);
            
            return this;
        }
    }
}
