// Stand-in for the web services the app calls (not the real ones, which can't be had here): the rider
// API (vehicle details, ownership, VIN verification, VMS interactions, account deletion), the
// app-version JSON and the firmware catalogue with its file downloads. It serves them on loopback
// from state it keeps: vehicles with their details, owners and VINs; the app versions; a catalogue
// of small firmware files whose MD5s are computed from their bytes. start() points BuildConfig's
// base URLs at it through system properties of the same names.
package stubs.webservices

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.InetAddress
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer

class WebServicesStandIn : Dispatcher() {

    class StandInVehicle(
        val vmsReference: String,
        val vin: String,
        val modelName: String,
        val colour: String,
        val year: Int,
        val id: UUID = UUID.randomUUID(),
        var nickname: String? = null,
        var licencePlate: String? = null,
        // Who may claim it: a vehicle sold to a fleet can't be claimed by a rider.
        val claimable: Boolean = true,
        var owner: String? = null,
    )

    class FirmwareFile(
        val component: String,
        val flavour: String,
        val version: String,
        var bytes: ByteArray,
        val md5: String = md5Hex(bytes),
        var isLatestVersion: Boolean = true,
        var status: String = "Active",
        val updatedTime: String = Instant.now().toString(),
    ) {
        val filename get() = "$flavour/${component}_$version.${if (component.contains("_800_")) "xml" else "bin"}"
    }

    val vehicles = mutableMapOf<String, StandInVehicle>()
    val firmware = mutableListOf<FirmwareFile>()
    val interactions = mutableListOf<Pair<String, String>>()
    val deletedUsers = mutableSetOf<String>()
    var currentVersion = "2.0.2"
    var notifyVersion = "2.0.2"
    var minimumVersion = "2.0.0"
    // While set, every call answers 503, as a server that is down.
    var unavailable = false
    // While set, every connection is dropped before an answer, as with no network.
    var offline = false

    private val server = MockWebServer()
    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    private val listAdapter = moshi.adapter<List<Map<String, Any?>>>(
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    )

    init {
        addVehicle(StandInVehicle("UB-DEEFF", "7M2GX5ADV24000101", "genx5adv", "black", 2024, nickname = "Trail"))
        addVehicle(StandInVehicle("UB-10A2C", "7M2GX5SE023000202", "genx5se", "white", 2023))
        addVehicle(StandInVehicle("AB-00317", "7M2DUTY0024000303", "duty", "black", 2024, claimable = false))
        listOf("Europe", "ANZ", "US", "Canada").forEach { flavour ->
            publishFirmware("Gen5_ECU", flavour, "v1.3.0")
            publishFirmware("Gen5_ECU", flavour, "v1.4.2")
            publishFirmware("Gen5_TCU", flavour, "v2.1.0")
            publishFirmware("BMS", flavour, "v3.0.7")
            publishFirmware("ICU", flavour, "v1.1.5")
            publishFirmware("BLE", flavour, "v5.2.0")
            publishFirmware("Gen5_800_Front", flavour, "v1.0.3")
            publishFirmware("Gen5_800_Rear", flavour, "v1.0.3")
        }
        publishFirmware("Gen5_ECU", "Developer", "v1.5.0-dev")
    }

    fun addVehicle(vehicle: StandInVehicle) {
        vehicles[vehicle.vmsReference] = vehicle
    }

    /** Adds a release; earlier releases of the same component and flavour stop being the latest. */
    fun publishFirmware(component: String, flavour: String, version: String, bytes: ByteArray = firmwareImage(component, version)): FirmwareFile {
        firmware.filter { it.component == component && it.flavour == flavour }.forEach { it.isLatestVersion = false }
        return FirmwareFile(component, flavour, version, bytes).also { firmware.add(it) }
    }

    /** Changes a stored file after its MD5 was published, as a transfer that got damaged would. */
    fun damageFile(file: FirmwareFile) {
        file.bytes = file.bytes.copyOf().also { it[0] = (it[0] + 1).toByte() }
    }

    fun start(): WebServicesStandIn {
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
        System.setProperty("RIDER_API_BASE_URL", server.url("/api/").toString())
        System.setProperty("APP_VERSION_API_BASE_URL", server.url("/appversion/").toString())
        System.setProperty("FIRMWARE_CHECK_URL", server.url("/fw/").toString())
        return this
    }

    fun stop() = server.shutdown()

    // Consulted as each connection opens; dispatch drops the connections already open.
    override fun peek(): MockResponse =
        if (offline) MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) else super.peek()

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        if (offline) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
        if (unavailable) return failure(503, "Service unavailable")
        val url = request.requestUrl ?: return failure(400, "Bad request")
        val path = url.encodedPath
        return when {
            path == "/appversion/appversion_Android.json" && request.method == "GET" -> json(
                mapOf("current_version" to currentVersion, "notify_version" to notifyVersion, "minimum_version" to minimumVersion)
            )
            path == "/fw/firmware" && request.method == "GET" -> MockResponse()
                .setHeader("Content-Type", "application/json")
                .setBody(listAdapter.toJson(firmware.map { it.toJson() }))
            path.startsWith("/fw/files/") && request.method == "GET" ->
                firmware.firstOrNull { "/fw/files/${it.filename}" == path }
                    ?.let { MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(Buffer().write(it.bytes)) }
                    ?: failure(404, "No such file", path)
            path.startsWith("/api/") -> riderApi(request, path.removePrefix("/api/"), url.queryParameter("vmsReference"))
            else -> failure(404, "Not found", path)
        }
    }

    private fun riderApi(request: RecordedRequest, path: String, vmsReference: String?): MockResponse {
        val user = userOf(request) ?: return failure(401, "Unauthorized")
        val body = request.body.readUtf8().takeIf { it.isNotBlank() }?.let { mapAdapter.fromJson(it) }.orEmpty()
        val segments = path.split('/')
        return when {
            path == "VehicleDetails" && request.method == "GET" -> {
                val vehicle = vehicles[vmsReference] ?: return failure(404, "Vehicle not found", vmsReference)
                json(vehicle.toJson(user))
            }
            segments[0] == "VehicleOwnership" && segments.size == 2 -> {
                val vehicle = vehicles.values.firstOrNull { it.id.toString() == segments[1] }
                    ?: return failure(404, "Vehicle not found", segments[1])
                when (request.method) {
                    "POST" -> when {
                        vehicle.owner == user -> noContent()
                        !vehicle.claimable || vehicle.owner != null -> failure(403, "Vehicle cannot be claimed", segments[1])
                        else -> noContent().also { vehicle.owner = user }
                    }
                    "DELETE" -> if (vehicle.owner != user) failure(403, "Vehicle is not owned by this user", segments[1])
                        else noContent().also { vehicle.owner = null }
                    else -> failure(405, "Method not allowed")
                }
            }
            path == "VmsVerification" && request.method == "POST" -> {
                val reference = body["vmsReference"] as? String
                val vehicle = vehicles[reference] ?: return failure(404, "Vehicle not found", reference)
                if (vehicle.vin.equals(body["vin"] as? String, ignoreCase = true)) noContent()
                else failure(404, "VIN does not match the vehicle", reference)
            }
            path == "VmsInteractions" && request.method == "POST" -> {
                val reference = body["vmsReference"] as? String
                val time = body["interactionDateTime"] as? String ?: return failure(400, "interactionDateTime is required")
                if (reference !in vehicles) return failure(404, "Vehicle not found", reference)
                interactions.add(reference!! to time)
                noContent()
            }
            path == "Users" && request.method == "DELETE" -> {
                vehicles.values.filter { it.owner == user }.forEach { it.owner = null }
                deletedUsers.add(user)
                noContent()
            }
            else -> failure(404, "Not found", path)
        }
    }

    // The user is the "sub" claim of the bearer token (a JWT); its signature is the sign-in
    // service's business, not this one's.
    private fun userOf(request: RecordedRequest): String? {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.split('.') ?: return null
        if (token.size != 3) return null
        val claims = runCatching { mapAdapter.fromJson(String(Base64.getUrlDecoder().decode(token[1]))) }.getOrNull()
        return (claims?.get("sub") as? String)?.takeIf { it !in deletedUsers }
    }

    private fun StandInVehicle.toJson(user: String) = mapOf(
        "colour" to colour,
        "id" to id.toString(),
        "licencePlate" to licencePlate,
        "modelName" to modelName,
        "nickname" to nickname,
        "vehicleOwnershipStatus" to when {
            owner == user -> "OwnedByUser"
            !claimable || owner != null -> "NotClaimable"
            else -> "Claimable"
        },
        "vin" to vin,
        "year" to year,
    )

    private fun FirmwareFile.toJson() = mapOf(
        "component" to component,
        "filename" to filename,
        "flavour" to flavour,
        "isLatestVersion" to isLatestVersion,
        "md5" to md5,
        "status" to status,
        "updatedTime" to updatedTime,
        "url" to server.url("/fw/files/$filename").toString(),
        "version" to version,
    )

    private fun json(value: Map<String, Any?>) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(mapAdapter.serializeNulls().toJson(value))

    private fun noContent() = MockResponse().setResponseCode(204)

    private fun failure(code: Int, message: String, resource: String? = null) =
        json(mapOf("message" to message, "resourceIdentifier" to resource)).setResponseCode(code)

    companion object {
        fun md5Hex(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

        /**
         * A small image for a component: motor configurations are parameter lists in XML, the others
         * a binary block that starts with a line of the component and version, which a simulated
         * vehicle reports once it has installed the image.
         */
        fun firmwareImage(component: String, version: String): ByteArray {
            val seed = (component + version).hashCode()
            if (component.contains("_800_")) {
                val words = (0 until 16).joinToString("") {
                    "<SerializableParameter><Address>${100 + it}</Address><Value>${(seed ushr it) and 0x7FFF}</Value></SerializableParameter>"
                }
                return "<?xml version=\"1.0\"?><ArrayOfSerializableParameter>$words</ArrayOfSerializableParameter>".toByteArray()
            }
            val header = "$component $version\n".toByteArray()
            return header + ByteArray(2048 - header.size) { ((seed + it * 31) and 0xFF).toByte() }
        }

        /** Runs the stand-in on its own and prints where it listens. */
        @JvmStatic
        fun main(args: Array<String>) {
            WebServicesStandIn().start()
            listOf("RIDER_API_BASE_URL", "APP_VERSION_API_BASE_URL", "FIRMWARE_CHECK_URL")
                .forEach { println("$it=${System.getProperty(it)}") }
            Thread.currentThread().join()
        }
    }
}
