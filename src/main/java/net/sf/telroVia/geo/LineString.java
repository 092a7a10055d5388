/*
 * Holds an ordered sequence of at least two positions, used as a route or as a polygon ring. The
 * builder collects positions one at a time and refuses null in add. It checks the minimum count
 * only when build runs, after which the constructor takes a fresh array of the collected
 * positions. Equality, hash and text all follow that array element by element, so the order of
 * positions matters.
 */
package net.sf.telroVia.geo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.sf.eBus.messages.EField;
import net.sf.eBus.util.Validator;

/**
 * A line through two or more positions, in the order given.
 *
 */
public final class LineString extends EField
{
    /**
     * The fewest positions a line string may have.
     */
    private static final int    MIN_POSITIONS = 2;
    private static final long   serialVersionUID = 0x70500L;

    /**
     * Positions are kept in the order they were added to the builder.
     */
    public final Position[]     positions;

    /**
     * Constructor.
     * 
     * @param builder
     */
    private LineString(Builder builder)
    {
        super(builder);
        // A new array from the builder, so adding to the builder later doesn't change this line.
        this.positions = builder.positions();
    }

    @Override
    public boolean equals(Object o)
    {
        boolean retcode = this == o;

        if (!retcode && (o instanceof LineString))
        {
            // Compares element by element through Position.equals. Two lines with the same
            // positions in another order, or with coordinates of another scale, are therefore
            // unequal.
            retcode = Arrays.equals(positions, ((LineString)o).positions);
        }

        return retcode;
    }

    @Override
    public int hashCode()
    {
        // Passing the array as the whole varargs list gives the same value as
        // Arrays.hashCode(positions), which agrees with the element-wise equals.
        return Objects.hash((Object[])positions);
    }

    @Override
    public String toString()
    {
        int             numPos = positions.length;
        String          sep = "";
        StringBuilder   retval = new StringBuilder();

        // For example, two positions print as "[pos={[lat=1, long=2], [lat=3, long=4]}]".
        retval.append("[pos={");

        for (int ii=0; ii < numPos; ++ii)
        {
            retval.append(sep).append(positions[ii]);
            sep = ", ";
        }

        return retval.append("}]").toString();
    }

    /**
     * Create a LineString builder.
     * 
     * @return
     */
    public static Builder   builder()
    {
        return new Builder();
    }

    public static final class Builder extends EField.Builder<LineString>
    {
        private final List<Position>    mPositions = new ArrayList<>();

        private Builder()
        {
            super(LineString.class);
        }

        @Override
        protected Validator validate(Validator problems)
        {
            // The count is checked only at build. One position yields the problem "positions,
            // MIN_POSITIONS: fewer than two positions", which build turns into an
            // IllegalStateException naming LineString.
            return super.validate(problems).
                requireTrue((n, min) -> n >= min, mPositions.size(), MIN_POSITIONS, "positions", "MIN_POSITIONS", "fewer than two positions");
        }

        @Override
        protected LineString buildImpl()
        {
            return new LineString(this);
        }

        private Position[]  positions()
        {
            // Each call returns a new array, so the built line shares no storage with this
            // builder's list.
            return mPositions.toArray(new Position[mPositions.size()]);
        }

        public Builder  add(Position pos)
        {
            // A null position fails right away with NullPointerException instead of being reported
            // at build.
            mPositions.add(Objects.requireNonNull(pos, "pos is null"));

            return this;
        }
    }
}
