/* Stand-in for the AMap geocode query: the place name to look up. */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;

    /**
     * The city is ignored; AMap narrows the search to it.
     */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
