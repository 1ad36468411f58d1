/*
 * Draws a square QR code of the membership number followed by the auth code into an ImageView.
 */
package com.fenrevio.shonan.utility

import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.util.EnumMap

object QRGenerator {
    fun create(membershipNum: String, authCode: String, size: Int, view: ImageView) {
        val qrCodeString = membershipNum + authCode
        val hints: MutableMap<EncodeHintType, Any?> = EnumMap(EncodeHintType::class.java)
        // Zero margin drops the quiet zone, so the code fills the full size in pixels.
        hints[EncodeHintType.MARGIN] = 0
        val bitmap = BarcodeEncoder().encodeBitmap(
            qrCodeString,
            BarcodeFormat.QR_CODE,
            size,
            size,
            hints
        )
        view.setImageBitmap(bitmap)
    }
}
