// Stand-in for the device's "AndroidKeyStore" security provider, for tests and runs off a device
// (Robolectric has none). The Auth0 SDK's SecureCredentialsManager keeps an RSA key pair there to
// wrap the key its stored credentials are encrypted with. This provider makes such key pairs in
// software, each with a self-signed certificate, and keeps them in memory for the process. The test
// or run harness installs it with [DeviceKeyStore.install]; the app never does.
package stubs.auth

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import okhttp3.tls.HeldCertificate

class DeviceKeyStore : Provider(NAME, "1.0", "Device key store stand-in") {
    init {
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyPairGenerator.RSA", RsaKeyPairGenerator::class.java.name)
    }

    /** The key store: the key pairs made below, by alias. */
    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?) = entries[alias]
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.privateKey
        override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.certificate
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = entries[alias]?.certificateChain
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys)
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate) = entries.entries.firstOrNull { it.value.certificate == cert }?.key
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = unsupported()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) = unsupported()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = unsupported()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = unsupported()
        private fun unsupported(): Nothing = throw UnsupportedOperationException("keys are made by the KeyPairGenerator")
    }

    /** Makes an RSA key pair for the alias and size a [KeyGenParameterSpec] asks for and keeps it in the store. */
    class RsaKeyPairGenerator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")

        override fun generateKeyPair(): KeyPair {
            val spec = spec ?: throw IllegalStateException("not initialized")
            val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(spec.keySize.takeIf { it > 0 } ?: 2048) }
                .generateKeyPair()
            val certificate = HeldCertificate.Builder().keyPair(keyPair).commonName(spec.keystoreAlias)
                .serialNumber(spec.certificateSerialNumber)
                .validityInterval(spec.certificateNotBefore.time, spec.certificateNotAfter.time)
                .build().certificate
            entries[spec.keystoreAlias] = KeyStore.PrivateKeyEntry(keyPair.private, arrayOf(certificate))
            return keyPair
        }
    }

    companion object {
        private const val NAME = "AndroidKeyStore"
        private val entries = ConcurrentHashMap<String, KeyStore.PrivateKeyEntry>()

        /** Puts a fresh provider in place of any earlier one (an earlier one may come from another class loader). */
        fun install() {
            Security.removeProvider(NAME)
            Security.addProvider(DeviceKeyStore())
        }
    }
}
