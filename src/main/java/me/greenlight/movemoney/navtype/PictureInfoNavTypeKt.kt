@file:JvmName("PictureInfoNavTypeKt")

package me.greenlight.movemoney.navtype

import fo.a_2
import me.greenlight.movemoney.ui.picture.PictureInfo

/**
 * One shared instance used for every PictureInfo route argument.
 */
val pictureInfoNavType = PictureInfoNavType(a_2(PictureInfo::class.java))
