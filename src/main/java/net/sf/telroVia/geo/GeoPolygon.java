package net.sf.telroVia.geo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.sf.eBus.util.Validator;

/**
 * A polygon given by closed rings: the first ring is the outer boundary and any others are holes
 * in it.
 *
 */
public final class GeoPolygon extends GeoObject
{
    private static final long   serialVersionUID = 0x70500L;

    public final LineString[]   rings;

    /**
     * Constructor.
     * 
     * @param builder
     */
    private GeoPolygon(Builder builder)
    {
        super(builder);
        // A new array from the builder, so adding to the builder later doesn't change this polygon.
        this.rings = builder.rings();
    }

    @Override
    public boolean equals(Object o)
    {
        boolean retcode = this == o;

        if (!retcode && (o instanceof GeoPolygon))
        {
            // Ring order counts: the same rings in another order are unequal. The type field is
            // not compared, since both sides are GeoPolygon.
            retcode = Arrays.equals(rings, ((GeoPolygon)o).rings);
        }

        return retcode;
    }

    @Override
    public int hashCode()
    {
        // The cast spreads the array as varargs, giving Arrays.hashCode to match Arrays.equals.
        return Objects.hash((Object[])rings);
    }

    @Override
    public String toString()
    {
        String          sep = "";
        int             numRings = rings.length;
        StringBuilder   retval = new StringBuilder();

        retval.append('[').append(super.toString()).
            append(", rings={");
        for (int ii=0; ii < numRings; ++ii)
        {
            retval.append(sep).append(rings[ii]);
            sep = ", ";
        }

        return retval.append("}]").toString();
    }

    /**
     * Create a GeoPolygon builder.
     * 
     * @return
     */
    public static Builder   builder()
    {
        return new Builder();
    }

    public static final class Builder extends GeoBuilder<GeoPolygon, Builder>
    {
        private final List<LineString>  mRings = new ArrayList<>();

        private Builder()
        {
            super(GeoPolygon.class, GeoType.POLYGON);
        }

        @Override
        protected Builder self()
        {
            return this;
        }

        @Override
        protected Validator validate(Validator problems)
        {
            // An empty builder fails with "rings, minimum: no ring". The ring checks below still
            // run, so every problem is reported together.
            super.validate(problems).
                requireTrue((n, min) -> n >= min, mRings.size(), 1, "rings", "minimum", "no ring");

            // A built LineString has at least two positions, so first and last always exist.
            for (int ii=0; ii < mRings.size(); ++ii)
            {
                Position[]  pos = mRings.get(ii).positions;

                // Closure uses Position.equals, which compares scale, so a ring from "0" back to
                // "0.0" counts as open. Rings are counted from 0: an open second ring gives "ring
                // 1 is not closed".
                problems.requireTrue(Position::equals, pos[0], pos[pos.length - 1], "first", "last", "ring " + ii + " is not closed");
            }

            return problems;
        }

        @Override
        protected GeoPolygon buildImpl()
        {
            return new GeoPolygon(this);
        }

        private LineString[]    rings()
        {
            return mRings.toArray(new LineString[mRings.size()]);
        }

        public Builder  add(LineString ring)
        {
            // A null ring is refused here with NullPointerException, not collected as a build
            // problem.
            mRings.add(Objects.requireNonNull(ring, "ring is null"));

            return this;
        }
    }
}
