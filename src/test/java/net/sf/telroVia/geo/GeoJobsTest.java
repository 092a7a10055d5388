/*
 * Tests every geographic value type in the same way. Each test builds a value, an independently
 * built equal twin, and a variant that differs in one detail. It then checks equality, hash
 * agreement, inequality with the variant, and the exact toString text. The expected strings fix
 * each type's text format, including the default units that appear without being set. The pos and
 * line helpers are package-visible because GeoRulesTest imports them statically.
 */
package net.sf.telroVia.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * One test a job: build the value, compare it and print it.
 */
public final class GeoJobsTest
{
    /**
     * Throws IllegalArgumentException at the setter when either value is out of range.
     */
    static Position pos(String latitude, String longitude)
    {
        return Position.builder().latitude(new BigDecimal(latitude)).longitude(new BigDecimal(longitude)).build();
    }

    /**
     * Build throws IllegalStateException when fewer than two positions are given.
     */
    static LineString line(Position... positions)
    {
        LineString.Builder  builder = LineString.builder();

        for (Position p : positions)
        {
            builder.add(p);
        }

        return builder.build();
    }

    /**
     * The value is compared to a twin made by separate builder calls, so equality here rests on
     * contents and not on identity. The text check is exact, so any change to a toString format
     * fails these tests.
     */
    private static void assertJob(Object value, Object twin, Object other, String text)
    {
        assertEquals(twin, value);
        assertEquals(twin.hashCode(), value.hashCode());
        assertNotEquals(other, value);
        assertEquals(text, value.toString());
    }

    /**
     * Only the maximum longitude varies, so box("30") and box("31") differ in one field.
     */
    private static BoundingBox box(String maxLongitude)
    {
        return BoundingBox.builder().minLatitude(new BigDecimal("-10")).maxLatitude(new BigDecimal("10.5")).
            minLongitude(new BigDecimal("20")).maxLongitude(new BigDecimal(maxLongitude)).build();
    }

    @Test
    public void boundingBox()
    {
        // BigDecimal values print with the digits they were written with, for example 10.5 and
        // -10.
        assertJob(box("30"), box("30"), box("31"), "[lat={min=-10, max=10.5}, long={min=20, max=30}]");
    }

    private static GeoCircle circle(String units)
    {
        // Only the radius units vary between calls.
        return GeoCircle.builder().center(pos("1", "2")).radius(new BigDecimal("3")).radiusUnits(units).build();
    }

    @Test
    public void circle()
    {
        // The variant differs only in units, so this asserts that the units take part in equality.
        assertJob(circle("km"), circle("km"), circle("mi"), "[type=CIRCLE, center=[lat=1, long=2], radius=3 km]");
    }

    private static GeoEllipse ellipse(String rotation)
    {
        return GeoEllipse.builder().center(pos("1", "2")).majorAxis(new BigDecimal("4")).
            minorAxis(new BigDecimal("2")).rotation(new BigDecimal(rotation)).build();
    }

    @Test
    public void ellipse()
    {
        // The axis and rotation units are never set, yet the text shows km and decimal degrees, so
        // the builder's defaults apply. The variant differs only in rotation.
        assertJob(ellipse("45"), ellipse("45"), ellipse("0"),
            "[type=ELLIPSE, center=[lat=1, long=2], major axis=4 km, minor axis=2 km, rotation=45 decimal degrees]");
    }

    @Test
    public void lineString()
    {
        // The variant holds the same two positions reversed, and the assertion requires it to be
        // unequal.
        GeoLineString   value = GeoLineString.builder().lineString(line(pos("1", "2"), pos("3", "4"))).build();

        assertJob(value, GeoLineString.builder().lineString(line(pos("1", "2"), pos("3", "4"))).build(),
            GeoLineString.builder().lineString(line(pos("3", "4"), pos("1", "2"))).build(),
            "[type=LINE_STRING, line=[pos={[lat=1, long=2], [lat=3, long=4]}]]");
    }

    @Test
    public void multiLineString()
    {
        LineString          a = line(pos("1", "2"), pos("3", "4"));
        LineString          b = line(pos("5", "6"), pos("7", "8"));
        GeoMultiLineString  value = GeoMultiLineString.builder().add(a).add(b).build();

        // The twin uses addAll with an array and must equal two separate add calls. The variant
        // holds only the first line.
        assertJob(value, GeoMultiLineString.builder().addAll(new LineString[] {a, b}).build(),
            GeoMultiLineString.builder().add(a).build(),
            "[type=MULTI_LINE_STRING, rings={[pos={[lat=1, long=2], [lat=3, long=4]}], [pos={[lat=5, long=6], [lat=7, long=8]}]}]");
    }

    @Test
    public void multiPoint()
    {
        GeoMultiPoint   value = GeoMultiPoint.builder().add(pos("1", "2")).add(pos("3", "4")).build();

        // positions with an array must give the same value as repeated add calls.
        assertJob(value, GeoMultiPoint.builder().positions(new Position[] {pos("1", "2"), pos("3", "4")}).build(),
            GeoMultiPoint.builder().add(pos("1", "2")).build(),
            "[type=MULTIPOINT, pos={[lat=1, long=2], [lat=3, long=4]}]");
    }

    /**
     * The first and last positions share the given latitude, so the ring is closed for any
     * argument. triangle("-1") differs from triangle("0") only in those two positions.
     */
    private static GeoPolygon triangle(String latitude)
    {
        return GeoPolygon.builder().add(line(pos(latitude, "0"), pos("0", "1"), pos("1", "1"), pos(latitude, "0"))).build();
    }

    @Test
    public void multiPolygon()
    {
        GeoMultiPolygon value = GeoMultiPolygon.builder().add(triangle("0")).build();

        assertJob(value, GeoMultiPolygon.builder().add(triangle("0")).build(),
            GeoMultiPolygon.builder().add(triangle("-1")).build(),
            "[type=MULTI_POLYGON, polygons={[type=POLYGON, rings={[pos={[lat=0, long=0], [lat=0, long=1], [lat=1, long=1], [lat=0, long=0]}]}]}]");
    }

    @Test
    public void collection()
    {
        GeoMultiPoint   points = GeoMultiPoint.builder().add(pos("5", "6")).build();
        GeoCollection   value = GeoCollection.builder().add(circle("km")).add(points).build();

        // The variant holds the same geometries in the opposite order, so geometry order takes
        // part in equality.
        assertJob(value, GeoCollection.builder().add(circle("km")).add(points).build(),
            GeoCollection.builder().add(points).add(circle("km")).build(),
            "[type=GEO_COLLECTION, geometries={[type=CIRCLE, center=[lat=1, long=2], radius=3 km], [type=MULTIPOINT, pos={[lat=5, long=6]}]}]");
    }
}
