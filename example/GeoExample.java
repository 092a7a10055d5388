/*
 * Builds a bounding box, a circle, and a collection holding a route and a one-ring polygon, then
 * prints each through its toString. Every coordinate and size is passed to BigDecimal as a string,
 * so exactly the digits written are kept. Each line string is built first and then wrapped: the
 * route goes into a GeoLineString, and the ring goes into a GeoPolygon inside a GeoMultiPolygon.
 * Both wrappers then go into one GeoCollection.
 */
import java.math.BigDecimal;

import net.sf.telroVia.geo.BoundingBox;
import net.sf.telroVia.geo.GeoCircle;
import net.sf.telroVia.geo.GeoCollection;
import net.sf.telroVia.geo.GeoLineString;
import net.sf.telroVia.geo.GeoMultiPolygon;
import net.sf.telroVia.geo.GeoPolygon;
import net.sf.telroVia.geo.LineString;
import net.sf.telroVia.geo.Position;

/**
 * The library's example: builds a bounding box, a circle and a collection holding a line string
 * and a multi polygon, and prints each.
 */
public final class GeoExample
{
    public static void main(String[] args)
    {
        // Each minimum lies below its maximum. Build refuses a box whose minimum exceeds its
        // maximum on either axis.
        BoundingBox     box = BoundingBox.builder().
                                minLatitude(new BigDecimal("38.8")).
                                maxLatitude(new BigDecimal("39.0")).
                                minLongitude(new BigDecimal("-77.1")).
                                maxLongitude(new BigDecimal("-76.9")).
                                build();
        // No radius units are set here, so the builder's default applies; the tests expect it to
        // be km.
        GeoCircle       circle = GeoCircle.builder().
                                center(position("38.9", "-77.0")).
                                radius(new BigDecimal("2.5")).
                                build();
        // Two positions is the fewest a LineString build accepts.
        LineString      route = LineString.builder().
                                add(position("38.85", "-77.05")).
                                add(position("38.95", "-76.95")).
                                build();
        // The ring ends on its starting position with the same digits. GeoPolygon's builder
        // refuses a ring whose first and last positions differ by Position.equals, which also
        // compares scale, so a last latitude of "38.80" would be refused.
        LineString      ring = LineString.builder().
                                add(position("38.8", "-77.1")).
                                add(position("39.0", "-77.1")).
                                add(position("39.0", "-76.9")).
                                add(position("38.8", "-77.1")).
                                build();
        GeoCollection   collection = GeoCollection.builder().
                                add(GeoLineString.builder().lineString(route).build()).
                                add(GeoMultiPolygon.builder().
                                    add(GeoPolygon.builder().add(ring).build()).
                                    build()).
                                build();

        System.out.println("bounding box: " + box);
        System.out.println("circle:       " + circle);
        System.out.println("collection:   " + collection);
    }

    /**
     * Each setter range-checks its value as it is set. A latitude outside [-90, 90] or a longitude
     * outside [-180, 180] throws IllegalArgumentException here, before build runs.
     */
    private static Position position(String latitude, String longitude)
    {
        return Position.builder().
            latitude(new BigDecimal(latitude)).
            longitude(new BigDecimal(longitude)).
            build();
    }
}
