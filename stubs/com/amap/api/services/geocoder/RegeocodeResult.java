/* Stand-in for the AMap reverse geocode result: the stand-in search never gives one. */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
