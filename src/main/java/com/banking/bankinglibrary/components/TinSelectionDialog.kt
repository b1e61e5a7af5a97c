package com.banking.bankinglibrary.components

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom sheet in which the user picks the TIN profile whose deposits are shown. */
class TinSelectionDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
