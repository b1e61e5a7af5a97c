package unnamed

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** What the user can do with one second-factor contact. */
enum class ContactActionType { Text, Call, Email, Authenticator, Edit, CustomerSupport }

/** One action on a contact; [id] is the bank's id of the contact it acts on. */
data class ContactAction(val id: String, val type: ContactActionType)

/** A contact (phone, e-mail or authenticator) offered for the second factor, with its actions. */
data class MFAContactOption(
    val displayName: String,
    val actions: List<ContactAction>,
    /** The contact's type and id as the edit flow hands them on ("PHONE:phone-1"). */
    val info: String = "",
)

/** The kinds of contact that can be added; [info] is the label the user picks from. */
enum class ContactType(val info: String) {
    PHONE("Phone number"),
    EMAIL("Email address");

    companion object {
        fun fromInfo(info: String?): ContactType? = entries.firstOrNull { it.info == info }
    }
}

/** Whether the confirm screen adds a contact or edits one. */
enum class MFAFlowType { ADD, EDIT }

/** Shows the digits of a phone number grouped as 555-123-4567; the text itself stays digits. */
class PhoneNumberVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text
        val out = StringBuilder()
        digits.forEachIndexed { index, c ->
            if ((index == 3 || index == 6) && index < 10) out.append('-')
            out.append(c)
        }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int) =
                offset + (if (offset > 3) 1 else 0) + (if (offset > 6) 1 else 0)

            override fun transformedToOriginal(offset: Int) =
                (offset - (if (offset > 4) 1 else 0) - (if (offset > 8) 1 else 0)).coerceIn(0, digits.length)
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}

@Composable
fun clearIcon() {
    Icon(imageVector = Icons.Filled.Clear, contentDescription = "Clear")
}
