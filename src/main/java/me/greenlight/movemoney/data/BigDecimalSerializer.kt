/*
 * Lets kotlinx.serialization carry BigDecimal as a string, so amounts keep their exact digits
 * instead of passing through a floating-point number.
 */
package me.greenlight.movemoney.data

import java.math.BigDecimal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.STRING)

    /**
     * Throws NumberFormatException when the decoded text is not a valid decimal.
     */
    override fun deserialize(decoder: Decoder): BigDecimal = BigDecimal(decoder.decodeString())

    /**
     * toPlainString avoids exponent notation, e.g. 1E+3 is written as "1000", which deserialize
     * can read back.
     */
    override fun serialize(encoder: Encoder, value: BigDecimal) =
        encoder.encodeString(value.toPlainString())
}
