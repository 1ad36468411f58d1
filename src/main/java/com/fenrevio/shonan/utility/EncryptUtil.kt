package com.fenrevio.shonan.utility

import android.util.Base64
import com.fenrevio.shonan.MyApplication
import com.fenrevio.shonan.R
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptUtil {
    /**
     * AES-256-CBC with PKCS#5 padding. The key is the SHA-256 of the string resource encrypt_key;
     * a random 16-byte IV goes in front of the cipher text. The result is URL-safe Base64 without
     * padding, so it can sit in a query as it is.
     */
    fun encrypt(value: String): String {
        val key = MessageDigest.getInstance("SHA-256")
            .digest(MyApplication.app.getString(R.string.encrypt_key).toByteArray())
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val encrypted = iv + cipher.doFinal(value.toByteArray())
        return Base64.encodeToString(encrypted, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}
