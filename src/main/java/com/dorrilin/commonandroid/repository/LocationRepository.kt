package com.dorrilin.commonandroid.repository

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.PermissionChecker
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class LocationRepository(
    private val context: Context,
    private val prefDataStoreRepository: PrefDataStoreRepository,
) {

    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null
    private var regionPolygons: List<Region>?

    init {
        //Load the region definitions
        val json =
            context.assets.open("Regions.json").bufferedReader().use { it.readText() }
        val moshiForRegions: Moshi =
            Moshi.Builder().add(UBPointAdapter()).add(KotlinJsonAdapterFactory()).build()
        // On a parse failure every region test is false, so location lookups always return ANZ.
        regionPolygons = try {
            moshiForRegions.adapter(RegionJSONFormat::class.java).fromJson(json)?.region
        } catch (e: Exception) {
            Timber.d("Error failed to parse JSON " + e)
            null
        }
    }


    /**
     * Returns the cached firmware flavour. If location permissions are granted,
     * a GPS fix is requested as well to update the cached value.
     */
    suspend fun getFirmwareFlavour(): Constants.FirmwareFlavour {


        if (PermissionChecker.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PermissionChecker.PERMISSION_GRANTED &&
            PermissionChecker.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            Timber.d("PERMISSIONS GRANTED")

            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager


            // A fix is already pending while the listener is set, so a second listener is not
            // registered.
            synchronized(this) {
            if (locationListener == null) {

                // If the locationListener is still null by this point then we need
                // to kick off an update. We do it "blindly" in parallel with the coroutine
                // that checks the cached location - if it's close enough they'll match anyway.
                locationListener = LocationListener { gpsLocation ->
                    val newFirmware = getFirmwareFlavourByLocation(gpsLocation)
                    Timber.d("GPS Location Lat:${gpsLocation.latitude} Lon:${gpsLocation.longitude} Region:${newFirmware}")

                    // The listener callback is not a suspend function, so the store write runs in
                    // its own scope.
                    CoroutineScope(SupervisorJob() + Dispatchers.Default).launch(Dispatchers.IO) {
                        prefDataStoreRepository.setFirmwareCountry(newFirmware)
                    }
                    // The listener is one-shot. Clearing it lets the next call request a fresh
                    // fix.
                    synchronized(this) {
                    locationListener?.let {
                        locationManager.removeUpdates(
                            it
                        )
                    }
                    locationListener = null
                    }
                }

                // Here you specify how you would like to be notified of a new location (on the main
                // looper: callers such as the firmware list run on worker threads)
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0,
                    0f,
                    locationListener!!,
                    Looper.getMainLooper()
                )

            }
            }
        }

        // In parallel we lookup the cached location for an instant return.
        val cachedRegion: Constants.FirmwareFlavour = prefDataStoreRepository.firmwareCountry.first()
        Timber.d("Got old location from cache: $cachedRegion")

        // The GPS result only reaches the cache asynchronously, so this call still returns the
        // previous value.
        return cachedRegion

    }


    /**
     * The phone's most recent known position, for geocoding into a country; null without location
     * permission or a fix.
     */
    fun getGeocodingLatLong(): Location? {
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
            return null
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.elapsedRealtimeNanos }
    }

    data class RegionJSONFormat(val region: List<Region>)


    data class Point(val x: Double, val y: Double)

    data class Region(val name: Constants.FirmwareFlavour, val coordinates: List<Point>)


    /**
     * Determines if a given point is inside a region polygon
     * using the even-odd ray casting rule.
     */
    private fun pointInRegion(point: Point, region: Constants.FirmwareFlavour): Boolean {
        regionPolygons?.let { regions ->

            val region: Region =
                regions.firstOrNull { it.name == region } ?: return false //Should not happen

            var inside = false

            var polygon: List<Point> = region.coordinates
            // Empty coordinates give 0.0 here, and the loop then never runs, so the result is
            // false.
            val maxX = polygon.maxByOrNull { it.x }?.x ?: 0.0;
            val minX = polygon.minByOrNull { it.x }?.x ?: 0.0;
            var pointX: Point = point
            // Polygon longitudes may run past ±180 so that a region can cross the antimeridian.
            // The point is shifted by 360 to match. For example, with minX -190 and a point at 175
            // beyond maxX, the test uses -185.
            if (minX < -180 && point.x > maxX) { //South pacific special case
                pointX = Point(point.x - 360, point.y)
            } else if (maxX > 180 && point.x < minX) { //US special case
                pointX = Point(point.x + 360, point.y)
            }


            val quadranglePointCount: Int = polygon.size
            var i = 0
            var j = quadranglePointCount - 1
            while (i < quadranglePointCount) {
                // This counts an edge only if it straddles the point's horizontal line. The
                // half-open y test counts a vertex lying on that line once, not twice.
                if ((((polygon[i].y < pointX.y) && (polygon[j].y >= pointX.y)) ||
                            ((polygon[j].y < pointX.y) && (polygon[i].y >= pointX.y))) &&
                    (polygon[i].x <= pointX.x || polygon[j].x <= pointX.x)
                ) {
                    // This is the x where the edge meets the point's horizontal line. The y test
                    // above guarantees the two y values differ, so the division never hits zero.
                    val addition =
                        polygon[i].x + (pointX.y - polygon[i].y) / (polygon[j].y - polygon[i].y) * (polygon[j].x - polygon[i].x)
                    inside = inside.xor(addition < pointX.x)

                }
                // j trails i, so the first pass pairs the last vertex with the first and closes
                // the polygon.
                j = i++
            }

            return inside

        }
        return false
    }


    fun getFirmwareFlavourByLocation(location: Location): Constants.FirmwareFlavour {
        // Regions store x as longitude and y as latitude.
        val point = Point(location.longitude, location.latitude)

        //Regions are checked in order, the first match wins; ANZ otherwise
        if (pointInRegion(point, Constants.FirmwareFlavour.US))
            return Constants.FirmwareFlavour.US
        else if (pointInRegion(point, Constants.FirmwareFlavour.Canada))
            return Constants.FirmwareFlavour.Canada
        else if (pointInRegion(point, Constants.FirmwareFlavour.Europe))
            return Constants.FirmwareFlavour.Europe
        else {
            return Constants.FirmwareFlavour.ANZ
        }
    }

    class UBPointAdapter {
        @FromJson
        fun fromJson(jsonList: List<Double>): Point =
            if (jsonList.size == 2) {
                Point(
                    jsonList[0],
                    jsonList[1]
                )
            } else {
                throw JsonDataException("Expected array of two doubles for coordinates.")
            }

    }

}
