/*
 * Tests the rules the builders keep, which are enforced at two moments. Setters throw at once on
 * an out-of-range, non-positive or empty value. Build collects every problem in the settings and
 * throws IllegalStateException, whose message names the class and each problem. assertRefused
 * checks build failures by looking for words in that message. Further tests show that 90.00 and
 * 1.00 pass as bounds by value while keeping their scale, and that a built object is unaffected by
 * later calls to its builder.
 */
package net.sf.telroVia.geo;

import static net.sf.telroVia.geo.GeoJobsTest.line;
import static net.sf.telroVia.geo.GeoJobsTest.pos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * The rules the builders keep.
 */
public final class GeoRulesTest
{
    /**
     * Each word must occur in the message, which has the form "cannot build <class name>: problem;
     * problem". The message is also passed as the assertion text, so a failure shows it in full.
     */
    private static void assertRefused(ThrowingRunnable build, String... words)
    {
        String  message = assertThrows(IllegalStateException.class, build).getMessage();

        for (String word : words)
        {
            assertTrue(message, message.contains(word));
        }
    }

    private static BigDecimal dec(String value)
    {
        return new BigDecimal(value);
    }

    @Test
    public void latitudeAndLongitudeRange()
    {
        // 90.00 passes because the range check compares by value. assertEquals uses
        // BigDecimal.equals, which compares scale, so this also shows the value comes back with
        // its scale intact.
        assertEquals(dec("90.00"), GeoObject.validateLatitude(dec("90.00")));
        assertEquals(dec("-90"), GeoObject.validateLatitude(dec("-90")));
        assertEquals(dec("180"), GeoObject.validateLongitude(dec("180")));
        assertEquals(dec("-180"), GeoObject.validateLongitude(dec("-180")));
        // 90.0001 lies just past the bound and is refused.
        assertThrows(IllegalArgumentException.class, () -> GeoObject.validateLatitude(dec("90.0001")));
        assertThrows(IllegalArgumentException.class, () -> GeoObject.validateLongitude(dec("-181")));
        // Null gives NullPointerException, not IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> GeoObject.validateLatitude(null));
        // No build is called here: the setter itself throws.
        assertThrows(IllegalArgumentException.class, () -> BoundingBox.builder().maxLatitude(dec("100")));
        assertThrows(IllegalArgumentException.class, () -> Position.builder().longitude(dec("-200")));
    }

    @Test
    public void buildRefusesMissingFieldsAndReversedBounds()
    {
        // Only longitude is missing, so the message must name both the class and longitude.
        assertRefused(() -> Position.builder().latitude(dec("1")).build(), "Position", "longitude");
        assertRefused(() -> GeoCircle.builder().center(pos("1", "2")).build(), "GeoCircle", "radius");
        // Every missing field is reported at once, which shows that validation collects all
        // problems instead of stopping at the first.
        assertRefused(() -> GeoEllipse.builder().build(), "GeoEllipse", "center", "majorAxis", "minorAxis", "rotation");
        assertRefused(() -> GeoLineString.builder().build(), "GeoLineString", "lineString");
        assertRefused(() -> BoundingBox.builder().minLatitude(dec("1")).maxLatitude(dec("2")).minLongitude(dec("3")).build(),
            "BoundingBox", "maxLongitude");
        // Both reversed pairs are reported together in one message.
        assertRefused(() -> BoundingBox.builder().minLatitude(dec("2")).maxLatitude(dec("1")).
            minLongitude(dec("4")).maxLongitude(dec("3")).build(), "minLatitude > maxLatitude", "minLongitude > maxLongitude");

        // A minimum of 1 and a maximum of 1.00 are equal by value, so this degenerate box is
        // accepted.
        BoundingBox point = BoundingBox.builder().minLatitude(dec("1")).maxLatitude(dec("1.00")).
            minLongitude(dec("3")).maxLongitude(dec("3")).build();

        // The maximum keeps the scale it was given, 1.00.
        assertEquals(dec("1.00"), point.maxLatitude);
    }

    @Test
    public void sizesMustBePositiveAndRotationNotNegative()
    {
        // 0.00 is zero by value and is refused at the setter, like 0 itself.
        assertThrows(IllegalArgumentException.class, () -> GeoCircle.builder().radius(dec("0.00")));
        assertThrows(IllegalArgumentException.class, () -> GeoEllipse.builder().majorAxis(dec("0")));
        assertThrows(IllegalArgumentException.class, () -> GeoEllipse.builder().minorAxis(dec("-0.1")));
        // A negative rotation is refused, while the next statement shows that a rotation of
        // exactly 0 builds.
        assertThrows(IllegalArgumentException.class, () -> GeoEllipse.builder().rotation(dec("-0.1")));
        assertEquals(dec("0"), GeoEllipse.builder().center(pos("0", "0")).majorAxis(dec("2")).minorAxis(dec("1")).
            rotation(dec("0")).build().rotation);
    }

    @Test
    public void unitsMustNotBeEmptyAndDefaultsApply()
    {
        // Empty units are refused at the setter.
        assertThrows(IllegalArgumentException.class, () -> GeoCircle.builder().radiusUnits(""));
        // Null units give IllegalArgumentException here, not NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> GeoEllipse.builder().axisUnits(null));
        assertThrows(IllegalArgumentException.class, () -> GeoEllipse.builder().rotationUnits(""));

        GeoEllipse  ellipse = GeoEllipse.builder().center(pos("0", "0")).majorAxis(dec("2")).minorAxis(dec("1")).
            rotation(dec("10")).build();

        // When no units are set, the defaults are km for sizes and decimal degrees for rotation.
        assertEquals("km", GeoCircle.builder().center(pos("0", "0")).radius(dec("1")).build().radiusUnits);
        assertEquals("km", ellipse.axisUnits);
        assertEquals("decimal degrees", ellipse.rotationUnits);
    }

    @Test
    public void addingAfterBuildLeavesBuiltObjectUnchanged()
    {
        // Each builder is built first and then added to afterwards.
        GeoMultiPoint.Builder   points = GeoMultiPoint.builder().add(pos("1", "1"));
        GeoMultiPoint           multiPoint = points.build();
        LineString.Builder      lineBuilder = LineString.builder().add(pos("0", "0")).add(pos("1", "1"));
        LineString              line = lineBuilder.build();
        GeoCollection.Builder   collectionBuilder = GeoCollection.builder().add(multiPoint);
        GeoCollection           collection = collectionBuilder.build();

        points.add(pos("2", "2"));
        lineBuilder.add(pos("2", "2"));
        // Adding the same multipoint a second time would make two geometries if the builder's list
        // were shared.
        collectionBuilder.add(multiPoint);

        // The lengths stay at what they were at build time, because each builder hands over a new
        // array when it builds.
        assertEquals(1, multiPoint.positions.length);
        assertEquals(2, line.positions.length);
        assertEquals(1, collection.geometries.length);
    }

    @Test
    public void lineStringsAndPolygonsNeedEnoughPointsAndClosedRings()
    {
        // A single position fails the minimum of two.
        assertRefused(() -> LineString.builder().add(pos("0", "0")).build(), "LineString", "fewer than two positions");
        assertRefused(() -> GeoPolygon.builder().build(), "GeoPolygon", "no ring");

        LineString  closed = line(pos("0", "0"), pos("0", "1"), pos("1", "1"), pos("0", "0"));
        LineString  open = line(pos("0", "0"), pos("0", "1"), pos("1", "1"));

        // Rings are counted from zero, so the open second ring is reported as ring 1.
        assertRefused(() -> GeoPolygon.builder().add(closed).add(open).build(), "GeoPolygon", "ring 1 is not closed");
    }
}
