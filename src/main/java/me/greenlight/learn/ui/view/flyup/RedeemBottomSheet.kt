/*
 * Lays out the redeem sheet as a single white column. In order it shows a title row with a close
 * mark, a fixed colored block, the claim code if one is present, a numbered list of steps, the
 * terms text, and then share and save buttons. Every action goes out through the callbacks, and
 * the sheet keeps no state.
 */
package me.greenlight.learn.ui.view.flyup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The reward sheet: the certificate (a placeholder block stands for the image at [imageUrl]), the claim
 * code, the steps to redeem, the terms, and save and share.
 */
@Composable
fun RedeemBottomSheet(
    imageUrl: String,
    claimCode: String,
    title: String,
    saveButtonText: String,
    shareButtonText: String,
    termsLink: String,
    terms: AnnotatedString,
    instructionsTitle: String,
    instructions: List<String>,
    onSaveClick: () -> Unit,
    onShareClick: () -> Unit,
    onTermsClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        Row(Modifier.fillMaxWidth()) {
            // weight(1f) takes the row's free width, so the close mark sits at the end.
            Text(title, Modifier.weight(1f), fontWeight = FontWeight.Bold)
            Text("✕", Modifier.clickable(onClick = onDismiss))
        }
        // Padding comes before background, so in the 120dp box only the middle 104dp is colored,
        // with 8dp left clear above and below.
        Box(Modifier.fillMaxWidth().height(120.dp).padding(vertical = 8.dp).background(Color(0xFF7E57C2)))
        // An empty claim code hides its line.
        if (claimCode.isNotEmpty()) Text(claimCode, fontWeight = FontWeight.Bold)
        Text(instructionsTitle, Modifier.padding(top = 8.dp), fontWeight = FontWeight.Bold)
        // Numbering starts at 1: steps ["Open", "Save"] become "1. Open" and "2. Save".
        instructions.forEachIndexed { index, step -> Text("${index + 1}. $step") }
        // With an empty termsLink the terms are still shown, but onTermsClick never fires.
        Text(terms, Modifier.padding(vertical = 8.dp).clickable(enabled = termsLink.isNotEmpty(), onClick = onTermsClick))
        // Share is the filled button and save the outlined one, even though save is passed first.
        Button(onClick = onShareClick, modifier = Modifier.fillMaxWidth()) { Text(shareButtonText) }
        OutlinedButton(onClick = onSaveClick, modifier = Modifier.fillMaxWidth()) { Text(saveButtonText) }
    }
}
