package net.sf.telroVia.geo;

import java.math.BigDecimal;
import java.util.Objects;

import net.sf.eBus.messages.EField;

/**
 * Base class of the geographic objects: each knows its {@link GeoType} and is built by a
 * {@link GeoBuilder}.
 *
 */
public abstract class GeoObject extends EField
{
    private static final long       serialVersionUID = 0x70500L;

    /**
     * Values are compared by absolute value, so one bound covers both signs. For example, -90 and
     * 90 both pass and -90.0001 fails.
     */
    private static final BigDecimal MAX_LATITUDE = BigDecimal.valueOf(90);
    private static final BigDecimal MAX_LONGITUDE = BigDecimal.valueOf(180);

    /**
     * The kinds of geographic object.
     */
    public enum GeoType
    {
        CIRCLE,
        ELLIPSE,
        GEO_COLLECTION,
        LINE_STRING,
        MULTIPOINT,
        MULTI_LINE_STRING,
        MULTI_POLYGON,
        POLYGON
    }

    /**
     * This object's kind.
     */
    public final GeoType    type;

    /**
     * Constructor.
     * 
     * @param builder
     */
    protected GeoObject(GeoBuilder<?, ?> builder)
    {
        super(builder);
        // The type comes from the concrete builder's constructor, for example POLYGON in
        // GeoPolygon.Builder. It is fixed at build.
        this.type = builder.mType;
    }

    /**
     * Subclasses wrap this in their own text, giving forms such as "[type=POLYGON, rings={...}]".
     * The tests match these strings exactly.
     */
    @Override
    public String toString()
    {
        return "type=" + type;
    }

    /**
     * Returns {@code latitude} when it lies in [-90, 90], the bounds included.
     * 
     * @param latitude decimal degrees.
     * @return {@code latitude}.
     * @throws NullPointerException if {@code latitude} is null.
     * @throws IllegalArgumentException if {@code latitude} is outside [-90, 90].
     */
    public static BigDecimal validateLatitude(BigDecimal latitude)
    {
        return validateRange(latitude, MAX_LATITUDE, "latitude");
    }

    /**
     * Returns {@code longitude} when it lies in [-180, 180], the bounds included.
     * 
     * @param longitude decimal degrees.
     * @return {@code longitude}.
     * @throws NullPointerException if {@code longitude} is null.
     * @throws IllegalArgumentException if {@code longitude} is outside [-180, 180].
     */
    public static BigDecimal validateLongitude(BigDecimal longitude)
    {
        return validateRange(longitude, MAX_LONGITUDE, "longitude");
    }

    private static BigDecimal validateRange(BigDecimal value, BigDecimal max, String name)
    {
        // A null value stops here with "latitude is null" or "longitude is null", before any
        // comparison.
        Objects.requireNonNull(value, name + " is null");

        // compareTo ignores scale, so 90.00 is on the bound and passes.
        if (value.abs().compareTo(max) > 0)
        {
            // toPlainString keeps the message free of exponent form, so 1E+2 prints as 100. An
            // example message is "latitude 90.0001 outside [-90, 90]".
            throw new IllegalArgumentException(name + " " + value.toPlainString() + " outside [-" + max + ", " + max + "]");
        }

        return value;
    }

    /**
     * Base class of the GeoObject builders, which sets the built object's type.
     *
     * @param <T> the built class.
     * @param <B> the concrete builder class.
     */
    public abstract static class GeoBuilder<T extends GeoObject, B extends GeoBuilder<T, B>>
        extends EField.Builder<T>
    {
        /**
         * This is private, yet GeoObject's constructor reads it, which Java allows between an
         * outer class and its nested class.
         */
        private final GeoType   mType;

        /**
         * Constructor.
         * 
         * @param targetClass the class this builder builds.
         * @param type the built object's type.
         */
        protected GeoBuilder(Class<T> targetClass, GeoType type)
        {
            super(targetClass);
            mType = type;
        }

        /**
         * Returns this builder as its concrete class.
         * 
         * @return this builder.
         */
        protected abstract B self();
    }
}
