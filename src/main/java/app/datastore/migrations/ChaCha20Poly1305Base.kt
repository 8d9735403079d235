/*
 * Decrypts ChaCha20-Poly1305 messages whose last 16 bytes are the authentication tag. The
 * key-taking constructor builds two ciphers through createCipher: cipherB, at counter 0, supplies
 * the one-time MAC key, and cipherA supplies the keystream for the payload. decryptAndVerify
 * checks the tag before it produces any plaintext. The other two constructors store a receiver
 * type and delegate, or a mutex and job, in the same two fields, and each method casts the fields
 * to the types it expects, so a method only works on an instance built by the matching
 * constructor.
 */
package app.datastore.migrations

import com.google.android.gms.internal.ads.H00
import com.google.android.gms.internal.ads.Kv
import com.google.android.gms.internal.ads.l4_2
import com.google.android.gms.internal.ads.p00
import ua.k0_2

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.MessageDigest

import javax.crypto.AEADBadTagException

abstract class ChaCha20Poly1305Base : ba.f_2 {

    @Throws(InvalidKeyException::class)
    abstract fun createCipher(initialCounter: Int, key: ByteArray): p00

    abstract suspend fun awaitSignal()

    val cipherA: Any?
    val cipherB: Any?

    @Throws(GeneralSecurityException::class)
    constructor(key: ByteArray) {
        // Construction fails before either cipher is created when l4_2.b(1) returns false.
        if (!l4_2.b(1)) {
            throw GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.")
        }
        this.cipherA = createCipher(
            1,
            key
        )
        this.cipherB = createCipher(
            0,
            key
        )
    }

    constructor(receiverType: ha.C_2, original: ba.f_2?) {
        this.cipherA = receiverType
        // With no original, the instance delegates to itself.
        this.cipherB = original ?: this
    }

    // Holds a mutex and a job that is completed once awaitSignal has run.
    constructor() {
        this.cipherA = Da.e_2.a()
        val job: k0_2 = ua.p_2<Any?>(true)
        job.H(null)
        this.cipherB = job
    }

    override fun getType(): ha.C_2 {
        return cipherA as ha.C_2
    }

    // Runs awaitSignal at most once: under the mutex, and only while the job is still incomplete.
    suspend fun awaitAndRelease() {
        val job = this.cipherB as ua.p_2<*>
        val state = k0_2.C[job]
        if (state !is ua.b0) {
            return
        }
        val mutex = this.cipherA as Da.d_2
        mutex.b()
        try {
            // The job is read again after locking, so a caller that waited on the mutex while
            // another ran awaitSignal sees the completed job and skips it.
            val jobAfterLock = this.cipherB as ua.p_2<*>
            val stateAfterLock = k0_2.C[jobAfterLock]
            if (stateAfterLock is ua.b0) {
                awaitSignal()
                (this.cipherB as k0_2).N(Unit)
            }
        } catch (e: Throwable) {
            // If awaitSignal throws, N is never called and the job stays incomplete, so a later
            // call runs awaitSignal again.
            mutex.a(null)
            throw e
        }
        mutex.a(null)
    }

    // Checks the trailing 16-byte tag over the associated data and ciphertext, then decrypts.
    @Throws(GeneralSecurityException::class)
    fun decryptAndVerify(
        ciphertext: ByteBuffer,
        nonce: ByteArray,
        associatedData: ByteArray?
    ): ByteArray {
        if (ciphertext.remaining() < 16) {
            throw GeneralSecurityException("ciphertext too short")
        }
        val position = ciphertext.position()
        val tag = ByteArray(16)
        // The tag is read from the end, the position is restored and the limit is moved back 16,
        // so the caller's buffer stays shortened afterwards.
        ciphertext.position(ciphertext.limit() - 16)
        ciphertext.get(tag)
        ciphertext.position(position)
        ciphertext.limit(ciphertext.limit() - 16)
        val aad = associatedData ?: ByteArray(0)
        try {
            val macKeyBlock = (this.cipherB as p00).c(0, nonce)
            val macKey = ByteArray(32)
            macKeyBlock.get(macKey)
            val aadLength = aad.size
            val aadRemainder = aadLength and 15
            // Rounds up to a multiple of 16: 20 bytes become 32, while 32 and 0 stay unchanged.
            val paddedAadLength = if (aadRemainder == 0) aadLength else (aadLength + 16) - aadRemainder
            val remaining = ciphertext.remaining()
            val ciphertextRemainder = remaining and 15
            // With 20 bytes of associated data and 70 of ciphertext, capacity is 32 + 80 + 16 =
            // 128.
            val macData = ByteBuffer.allocate(
                (if (ciphertextRemainder == 0) remaining else (remaining + 16) - ciphertextRemainder) + paddedAadLength + 16
            )
                .order(ByteOrder.LITTLE_ENDIAN)
            // Padding gaps stay zero because allocate zero-fills.
            macData.put(aad)
            macData.position(paddedAadLength)
            // This consumes the ciphertext up to its limit, which is why the position is reset
            // before decrypting.
            macData.put(ciphertext)
            macData.position(macData.capacity() - 16)
            // The last 16 bytes hold both lengths as little-endian 64-bit values, using the order
            // set at allocation.
            macData.putLong(aadLength.toLong())
            macData.putLong(remaining.toLong())
            if (!MessageDigest.isEqual(
                    H00.k(
                        macKey,
                        macData.array()
                    ), tag
                )
            ) {
                throw GeneralSecurityException("invalid MAC")
            }
        } catch (e: GeneralSecurityException) {
            // Any GeneralSecurityException raised while checking, including one from deriving the
            // key, reaches the caller as AEADBadTagException.
            throw AEADBadTagException(e.toString())
        }
        ciphertext.position(position)
        val cipher = this.cipherA as p00
        val plaintext = ByteBuffer.allocate(ciphertext.remaining())
        // The nonce length is checked only after the tag has been verified.
        if (nonce.size != cipher.b()) {
            val nonceSize = cipher.b()
            throw GeneralSecurityException("The nonce length (in bytes) must be $nonceSize")
        }
        var currentCounter = cipher.b
        val remaining = ciphertext.remaining()
        val blockCount = remaining / 64
        var blockIndex = 0
        // Runs blockCount + 1 times: 150 bytes give blocks of 64, 64 and 22. For 128 bytes the
        // last pass copies 0 bytes.
        while (blockIndex < blockCount + 1) {
            val nextBlock = cipher.c(currentCounter, nonce)
            currentCounter++
            if (blockIndex == blockCount) {
                Kv.n(plaintext, ciphertext, nextBlock, remaining % 64)
            } else {
                Kv.n(plaintext, ciphertext, nextBlock, 64)
            }
            blockIndex++
        }
        return plaintext.array()
    }
}
