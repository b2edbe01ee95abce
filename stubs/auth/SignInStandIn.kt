// Stand-in for the sign-in service (the Auth0 tenant the app signs in with), for tests and runs on this
// machine; it is not that service. It answers the calls the Auth0 Android SDK makes: the authorize
// redirect, the code and refresh-token exchanges at /oauth/token, the signing keys and the logout
// redirect. It serves TLS on loopback with a certificate made at run time and signs in the user and
// permissions it is given, without a login page. Tests and runs point the app's com_auth0_domain at
// [SignInStandIn.domain] and call [SignInStandIn.trust], [SignInStandIn.installBrowser] and
// [DeviceKeyStore.install] first.
package stubs.auth

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.browser.customtabs.CustomTabsService
import com.auth0.android.provider.AuthenticationActivity
import java.io.File
import java.net.InetAddress
import java.net.URLEncoder
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.time.Duration
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SignInStandIn(
    private val clientId: String,
    /** Profile claims of the user who signs in: sub, name, given_name, family_name, email, nickname. */
    var user: Map<String, String>,
    /** The access token's "permissions" claim, e.g. fleet:all, fleet:<vehicle>, appAccess:security. */
    var permissions: List<String> = emptyList(),
    /** Lifetime of each access token issued from now on. */
    var accessTokenSeconds: Long = 3600,
) {
    private val server = MockWebServer()
    private val signingKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val codes = ConcurrentHashMap<String, HttpUrl>()
    private val refreshTokens = ConcurrentHashMap<String, HttpUrl>()

    /** The value for com_auth0_domain: host and port, no scheme. */
    val domain: String get() = "localhost:${server.port}"
    private val issuer: String get() = "https://$domain/"

    fun start(): SignInStandIn {
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                return when ("${request.method} ${url.encodedPath}") {
                    "GET /authorize" -> authorize(url)
                    "POST /oauth/token" -> token(JSONObject(request.body.readUtf8()))
                    "GET /.well-known/jwks.json" -> json(200, JSONObject().put("keys", JSONArray().put(jwk())))
                    "GET /v2/logout" ->
                        if (url.queryParameter("client_id") != clientId) error(400, "invalid_request", "Unknown client")
                        else redirect(url.queryParameter("returnTo") ?: issuer)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start(InetAddress.getByName("localhost"), 0)
        return this
    }

    fun shutdown() = server.shutdown()

    /** Opens [url] as the device's browser would and gives back where the stand-in sends it (the app's callback). */
    fun browse(url: String): String? =
        OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(url).build()).execute().use { it.header("Location") }

    /**
     * Plays the phone for the page the SDK last opened (login or logout): starts the SDK's activity, which opens
     * the page in the browser; the browser loads it from the stand-in and hands the app's callback link it leads
     * to to the activity the app's manifest declares for it, which brings the SDK's activity back with it.
     */
    fun completeInBrowser(context: Context): Boolean {
        val app = shadowOf(context.applicationContext as Application)
        val sdk = Robolectric.buildActivity(AuthenticationActivity::class.java, app.nextStartedActivity).setup()
        // The SDK opens the page from a worker thread.
        var page = app.nextStartedActivity
        val end = System.currentTimeMillis() + 10_000
        while (page == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            page = app.nextStartedActivity
        }
        sdk.pause().stop()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(browse(page!!.dataString!!)))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.packageName)
        val declared = context.packageManager.resolveActivity(link, 0) ?: return false
        // It finishes in onCreate, so it is destroyed at once; so is the SDK's activity once it has the link.
        Robolectric.buildActivity(Class.forName(declared.activityInfo.name).asSubclass(Activity::class.java), link).create().destroy()
        sdk.newIntent(app.nextStartedActivity).restart().resume()
        return sdk.get().isFinishing.also { if (it) sdk.pause().stop().destroy() }
    }

    private fun authorize(url: HttpUrl): MockResponse {
        val redirectUri = url.queryParameter("redirect_uri")
        if (url.queryParameter("client_id") != clientId || url.queryParameter("response_type") != "code" ||
            url.queryParameter("code_challenge_method") != "S256" || redirectUri == null
        ) return error(400, "invalid_request", "Unknown client or unsupported authorize request")
        val code = UUID.randomUUID().toString()
        codes[code] = url
        return redirect("$redirectUri?code=$code&state=${URLEncoder.encode(url.queryParameter("state") ?: "", "UTF-8")}")
    }

    private fun token(body: JSONObject): MockResponse {
        if (body.optString("client_id") != clientId) return error(401, "access_denied", "Unknown client")
        return when (body.optString("grant_type")) {
            "authorization_code" -> {
                val authorize = codes.remove(body.optString("code"))
                    ?: return error(403, "invalid_grant", "Invalid authorization code")
                if (base64Url(sha256(body.optString("code_verifier"))) != authorize.queryParameter("code_challenge") ||
                    body.optString("redirect_uri") != authorize.queryParameter("redirect_uri")
                ) return error(403, "invalid_grant", "Failed to verify code verifier")
                val refreshToken = UUID.randomUUID().toString()
                    .takeIf { "offline_access" in authorize.queryParameter("scope").orEmpty().split(" ") }
                refreshToken?.let { refreshTokens[it] = authorize }
                tokens(authorize, authorize.queryParameter("nonce"), refreshToken)
            }
            "refresh_token" -> {
                val authorize = refreshTokens[body.optString("refresh_token")]
                    ?: return error(403, "invalid_grant", "Unknown or invalid refresh token.")
                tokens(authorize, null, null)
            }
            else -> error(403, "unsupported_grant_type", "Unsupported grant type")
        }
    }

    /** Tokens for the sign-in that [authorize] asked for (its audience and scope). */
    private fun tokens(authorize: HttpUrl, nonce: String?, refreshToken: String?): MockResponse {
        val scope = authorize.queryParameter("scope") ?: "openid"
        val audience = authorize.queryParameter("audience") ?: issuer
        val now = System.currentTimeMillis() / 1000
        val idToken = JSONObject(user).put("iss", issuer).put("aud", clientId).put("iat", now).put("exp", now + 36000)
        nonce?.let { idToken.put("nonce", it) }
        val accessToken = JSONObject().put("iss", issuer).put("sub", user["sub"]).put("aud", JSONArray().put(audience))
            .put("iat", now).put("exp", now + accessTokenSeconds).put("scope", scope)
            .put("permissions", JSONArray(permissions))
        return json(
            200, JSONObject().put("access_token", sign(accessToken)).put("id_token", sign(idToken))
                .put("token_type", "Bearer").put("expires_in", accessTokenSeconds).put("scope", scope)
                .apply { refreshToken?.let { put("refresh_token", it) } }
        )
    }

    private fun sign(claims: JSONObject): String {
        val header = JSONObject().put("alg", "RS256").put("typ", "JWT").put("kid", KEY_ID)
        val input = base64Url(header.toString().toByteArray()) + "." + base64Url(claims.toString().toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").run {
            initSign(signingKey.private)
            update(input.toByteArray())
            sign()
        }
        return input + "." + base64Url(signature)
    }

    private fun jwk(): JSONObject {
        val key = signingKey.public as RSAPublicKey
        return JSONObject().put("kty", "RSA").put("use", "sig").put("alg", "RS256").put("kid", KEY_ID)
            .put("n", base64Url(key.modulus.toByteArray().dropWhile { it == 0.toByte() }.toByteArray()))
            .put("e", base64Url(key.publicExponent.toByteArray()))
    }

    private fun redirect(location: String) = MockResponse().setResponseCode(302).setHeader("Location", location)

    private fun json(status: Int, body: JSONObject) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun error(status: Int, error: String, description: String) =
        json(status, JSONObject().put("error", error).put("error_description", description))

    companion object {
        private const val KEY_ID = "stand-in"

        /** One certificate for every stand-in in this process, so trusting it once holds for all. */
        private val certificate = HeldCertificate.Builder().commonName("localhost").addSubjectAlternativeName("localhost").build()

        private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())

        private fun base64Url(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        /**
         * Gives the (Robolectric) device a browser, which the SDK requires before it opens a page; [browse] plays its
         * part. It offers no Custom Tabs service.
         */
        fun installBrowser(context: Context) {
            val browser = ComponentName("stand.in.browser", "stand.in.browser.Browser")
            shadowOf(context.applicationContext as Application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
            shadowOf(context.packageManager).addActivityIfNotPresent(browser)
            shadowOf(context.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            })
        }

        /**
         * Makes this process trust the stand-ins' certificate, as a device trusts an installed one: it becomes
         * the default trust store, which the SDK's own HTTP client reads when it is built.
         */
        fun trust() {
            val file = File.createTempFile("sign-in-stand-in", ".p12").apply { deleteOnExit() }
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
            store.setCertificateEntry("sign-in-stand-in", certificate.certificate)
            file.outputStream().use { store.store(it, "stand-in".toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "stand-in")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        }
    }
}
