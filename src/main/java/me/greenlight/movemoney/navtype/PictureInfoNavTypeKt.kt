/*
 * Shares one PictureInfoNavType whose route serializer is the library's default for Parcelables,
 * bound to PictureInfo.
 */
@file:JvmName("PictureInfoNavTypeKt")

package me.greenlight.movemoney.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import me.greenlight.movemoney.ui.picture.PictureInfo

val pictureInfoNavType = PictureInfoNavType(DefaultParcelableNavTypeSerializer(PictureInfo::class.java))
