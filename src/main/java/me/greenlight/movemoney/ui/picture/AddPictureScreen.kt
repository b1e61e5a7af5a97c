/*
 * Lets the user attach a picture to a note. The outer AddPictureScreen binds AddPictureViewModel
 * to the stateless overload, turns error events into toasts, and returns the chosen picture
 * through the result navigator. The inner overload owns the camera, gallery and permission
 * launchers. A picture from either source is opened as a read-only descriptor and handed to the
 * view model's uploadPicture. The view model's state then drives the preview and which buttons are
 * enabled.
 */
package me.greenlight.movemoney.ui.picture

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import com.ramcosta.composedestinations.result.ResultBackNavigator
import java.io.File
import kotlinx.parcelize.Parcelize
import me.greenlight.common.extensions.getActivity
import me.greenlight.dagger.compose.daggerViewModel
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.compose.LocalToaster
import me.greenlight.ui.AlertDialog
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Button
import me.greenlight.ui.component.Component
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Icon
import me.greenlight.ui.element.RemoteImage
import me.greenlight.ui.element.Small
import me.greenlight.ui.token.GLUiTheme

/** The card a note's picture belongs to, and the picture already chosen, if any. */
data class AddPictureScreenNavArgs(
    val cardId: Int,
    val pictureInfo: PictureInfo?,
)

/** The picture chosen on the add-picture screen (null when it was removed), handed back to its opener. */
@Parcelize
data class AddPictureScreenResult(val pictureInfo: PictureInfo?) : Parcelable

/** Adds a picture to a note; "Save" hands the uploaded picture back through [navigator]. */
@Composable
fun AddPictureScreen(
    navigator: ResultBackNavigator<AddPictureScreenResult>,
    modifier: Modifier = Modifier,
) {
    val viewModel = daggerViewModel { factory: AddPictureViewModel.Factory -> factory.create(createSavedStateHandle()) }
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val toaster = LocalToaster.current
    uiState.uiEvent?.let { event ->
        LaunchedEffect(event) {
            // The error toast needs an activity. When none is found from the context no toast is
            // shown, but the event is still cleared below so it is not handled again.
            if (event is AddPictureViewModel.UiEvent.ShowErrorToast) {
                context.getActivity()?.let { toaster.showToast(it, Toaster.ToastMessage.error(context.getString(event.messageResId))) }
            }
            viewModel.clearEvent(event.id)
        }
    }
    // Save returns uiState.pictureInfo as read at click time, which is null after a removal.
    // Cancel goes back with no result at all.
    AddPictureScreen(
        uiState = uiState,
        onPictureReceived = viewModel::uploadPicture,
        onPictureDeleted = viewModel::removePicture,
        onSave = { navigator.navigateBack(AddPictureScreenResult(uiState.pictureInfo)) },
        onCancel = { navigator.navigateBack() },
        modifier = modifier,
    )
}

/**
 * The add-picture screen drawn from [uiState]: the picture (or a placeholder), take or choose a
 * picture, remove it. A picture taken with the camera or picked from the library reaches
 * [onPictureReceived] as an open descriptor.
 */
@Composable
fun AddPictureScreen(
    uiState: AddPictureViewModel.UiState,
    onPictureReceived: (ParcelFileDescriptor) -> Unit,
    onPictureDeleted: () -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // cameraUri is saveable because the activity may be recreated while the camera app runs, and
    // the capture callback still needs the target Uri. showRationale is only remembered, so an
    // open dialog is lost on recreation.
    var cameraUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    var showRationale by remember { mutableStateOf(false) }
    // Opens the picture read-only and passes the descriptor on. A null Uri, as from a cancelled
    // pick, or a null descriptor sends nothing.
    fun receive(uri: Uri?) {
        uri?.let { context.contentResolver.openFileDescriptor(it, "r") }?.let(onPictureReceived)
    }
    // TakePicture reports only whether it wrote to the Uri, so the Uri kept in cameraUri is the
    // one that gets read.
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) receive(cameraUri)
    }
    val pickPicture = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { receive(it) }
    fun launchCamera() {
        // Each capture writes the same cache file, creating the folder first, so a new picture
        // replaces the last one. getUriForFile throws unless a FileProvider with this authority
        // covers that folder.
        val file = File(File(context.cacheDir, "movemoney_pictures").apply { mkdirs() }, "note_picture.jpg")
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.movemoney.fileprovider", file)
        // The Uri is stored before launching so the result callback can find it.
        cameraUri = uri
        takePicture.launch(uri)
    }
    // A denied permission does nothing further; a granted one goes straight to the camera.
    val requestPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) launchCamera()
    }
    // The rationale dialog sits between the tap and the system permission request. Confirming
    // hides it and asks for CAMERA; dismissing only hides it.
    if (showRationale) {
        CameraPermissionRationaleDialog(
            onDismiss = { showRationale = false },
            onConfirm = {
                showRationale = false
                requestPermission.launch(Manifest.permission.CAMERA)
            },
        )
    }
    Screen(modifier) {
        Column(Modifier.fillMaxSize()) {
            Component.TopNavBar.Close.Button(title = "Add a picture", text = "Save", onNavigation = onCancel, onClick = onSave)
            Column(
                Modifier.padding(GLUiTheme.spacing.md),
                verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md),
            ) {
                Box(Modifier.fillMaxWidth().height(240.dp), contentAlignment = Alignment.Center) {
                    // The uploading text takes precedence over an existing picture, and the add
                    // icon shows when there is neither.
                    when {
                        uiState.isUploading -> Element.Text.Body1("Uploading…")
                        uiState.pictureInfo != null -> RemoteImage(uiState.pictureInfo.url, "Note picture", Modifier.fillMaxSize())
                        else -> Icon.Add.Md()
                    }
                }
                // Both source buttons are disabled while an upload runs, so a second picture
                // cannot be sent until the first upload ends.
                Element.Button.Secondary.Full("Take a picture", {
                    // With the permission already granted the camera opens at once; otherwise the
                    // rationale dialog is shown first.
                    val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    if (granted) launchCamera() else showRationale = true
                }, enabled = !uiState.isUploading)
                Element.Button.Secondary.Full("Choose from library", { pickPicture.launch("image/*") }, enabled = !uiState.isUploading)
                // Whether remove is offered comes from the view model's showRemovePhotoButton flag
                // rather than from pictureInfo.
                if (uiState.showRemovePhotoButton) {
                    Element.Button.Tertiary.Full("Remove picture", onPictureDeleted)
                }
            }
        }
    }
}
