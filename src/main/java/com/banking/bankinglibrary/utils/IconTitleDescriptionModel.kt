package com.banking.bankinglibrary.utils

/** An icon, a title and a description, as a message view shows them. */
class IconTitleDescriptionModel(val iconResId: Int, val titleResId: Int, val description: CharSequence)
