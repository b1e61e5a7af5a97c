/*
 * Resolves typed navigation arguments for the move-money screens from either a SavedStateHandle or
 * a NavBackStackEntry. The reified extensions pass T's class to the matching navArgs function. Its
 * when maps each supported argument class to the destination that parses it and casts the result
 * back to T. Both functions list the same classes in the same order, so a new screen needs a
 * branch in each. Any class not listed throws IllegalStateException.
 */
package me.greenlight.movemoney

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import me.greenlight.movemoney.destinations.MoveMoneyAddNoteScreenDestination
import me.greenlight.movemoney.destinations.MoveMoneyScreenDestination
import me.greenlight.movemoney.destinations.RequestMoneyAddNoteScreenDestination
import me.greenlight.movemoney.destinations.RequestMoneySelectAccountScreenDestination
import me.greenlight.movemoney.destinations.RequestReviewAddNoteScreenDestination
import me.greenlight.movemoney.destinations.SendMoneyAddNoteScreenDestination
import me.greenlight.movemoney.destinations.SendMoneyScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyAddNoteScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyAddPictureScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyEnterAmountScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneySelectAccountScreenDestination
import me.greenlight.movemoney.ui.enteramount.EnterAmountScreenArgs
import me.greenlight.movemoney.ui.picture.AddPictureScreenNavArgs
import me.greenlight.movemoney.v2.selectaccount.SelectAccountScreenNavArgs
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountScreenNavArgs

/**
 * Because the function is inline with a reified T, callers can write
 * handle.navArgs<SendMoneyScreenDestination.NavArgs>() without passing a Class, and T's class is
 * known at runtime.
 */
inline fun <reified T> SavedStateHandle.navArgs(): T = navArgs(T::class.java, this)

inline fun <reified T> NavBackStackEntry.navArgs(): T = navArgs(T::class.java, this)

/**
 * The when compares Class objects by equality, so only the exact class matches and a subclass of a
 * listed type falls to the else branch. The final as T is unchecked; it holds as long as each
 * branch's argsFrom returns the class that branch matched.
 */
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T = when (argsClass) {
    // Shared argument types are bound to one destination here. SelectAccountScreenNavArgs is
    // always parsed by the request-money select-account destination, and EnterAmountScreenArgs and
    // AddPictureScreenNavArgs by the transfer-money ones.
    SelectAccountScreenNavArgs::class.java -> RequestMoneySelectAccountScreenDestination.argsFrom(argsContainer)
    EnterAmountScreenArgs::class.java -> TransferMoneyEnterAmountScreenDestination.argsFrom(argsContainer)
    AddPictureScreenNavArgs::class.java -> TransferMoneyAddPictureScreenDestination.argsFrom(argsContainer)
    // Destinations with their own nested NavArgs class parse the container themselves, so the
    // class literal and the destination in each branch come from the same name.
    MoveMoneyScreenDestination.NavArgs::class.java -> MoveMoneyScreenDestination.argsFrom(argsContainer)
    MoveMoneyAddNoteScreenDestination.NavArgs::class.java -> MoveMoneyAddNoteScreenDestination.argsFrom(argsContainer)
    SendMoneyScreenDestination.NavArgs::class.java -> SendMoneyScreenDestination.argsFrom(argsContainer)
    SendMoneyAddNoteScreenDestination.NavArgs::class.java -> SendMoneyAddNoteScreenDestination.argsFrom(argsContainer)
    RequestMoneyAddNoteScreenDestination.NavArgs::class.java ->
        RequestMoneyAddNoteScreenDestination.argsFrom(argsContainer)
    RequestReviewAddNoteScreenDestination.NavArgs::class.java ->
        RequestReviewAddNoteScreenDestination.argsFrom(argsContainer)
    TransferMoneyAddNoteScreenDestination.NavArgs::class.java ->
        TransferMoneyAddNoteScreenDestination.argsFrom(argsContainer)
    TransferMoneyScreenDestination.NavArgs::class.java -> TransferMoneyScreenDestination.argsFrom(argsContainer)
    // SelectTransferAccountScreenNavArgs is a type separate from SelectAccountScreenNavArgs and is
    // read by the transfer select-account destination.
    SelectTransferAccountScreenNavArgs::class.java -> TransferMoneySelectAccountScreenDestination.argsFrom(argsContainer)
    else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
} as T

/**
 * Mirrors the SavedStateHandle version branch for branch but takes a NavBackStackEntry; the two
 * lists must stay in sync, or a class would resolve from one container and throw from the other.
 */
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T = when (argsClass) {
    SelectAccountScreenNavArgs::class.java -> RequestMoneySelectAccountScreenDestination.argsFrom(argsContainer)
    EnterAmountScreenArgs::class.java -> TransferMoneyEnterAmountScreenDestination.argsFrom(argsContainer)
    AddPictureScreenNavArgs::class.java -> TransferMoneyAddPictureScreenDestination.argsFrom(argsContainer)
    MoveMoneyScreenDestination.NavArgs::class.java -> MoveMoneyScreenDestination.argsFrom(argsContainer)
    MoveMoneyAddNoteScreenDestination.NavArgs::class.java -> MoveMoneyAddNoteScreenDestination.argsFrom(argsContainer)
    SendMoneyScreenDestination.NavArgs::class.java -> SendMoneyScreenDestination.argsFrom(argsContainer)
    SendMoneyAddNoteScreenDestination.NavArgs::class.java -> SendMoneyAddNoteScreenDestination.argsFrom(argsContainer)
    RequestMoneyAddNoteScreenDestination.NavArgs::class.java ->
        RequestMoneyAddNoteScreenDestination.argsFrom(argsContainer)
    RequestReviewAddNoteScreenDestination.NavArgs::class.java ->
        RequestReviewAddNoteScreenDestination.argsFrom(argsContainer)
    TransferMoneyAddNoteScreenDestination.NavArgs::class.java ->
        TransferMoneyAddNoteScreenDestination.argsFrom(argsContainer)
    TransferMoneyScreenDestination.NavArgs::class.java -> TransferMoneyScreenDestination.argsFrom(argsContainer)
    SelectTransferAccountScreenNavArgs::class.java -> TransferMoneySelectAccountScreenDestination.argsFrom(argsContainer)
    else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
} as T
