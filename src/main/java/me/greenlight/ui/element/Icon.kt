/*
 * Defines the fixed set of design-system icons as Icon instances, each a name plus a drawable
 * resource. Any of them can be drawn at three sizes through one private Draw method. The private
 * constructor means the companion values are the only instances. byName maps a string back to one
 * of them by searching the all list.
 */
package me.greenlight.ui.element

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import me.greenlight.ui.R
import me.greenlight.ui.token.GLUiTheme

/**
 * A named glyph of the design system, drawn at one of the fixed sizes (Xs 12dp, Sm 16dp, Md 24dp)
 * and tinted with the current content colour unless a tint is given.
 */
class Icon private constructor(val name: String, @DrawableRes val drawable: Int) {

    /**
     * The tint default is read where the icon is composed, so an icon inside a card takes that
     * card's content colour.
     */
    @Composable
    fun Xs(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current, contentDescription: String? = null) =
        Draw(12.dp, modifier, tint, contentDescription)

    @Composable
    fun Sm(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current, contentDescription: String? = null) =
        Draw(16.dp, modifier, tint, contentDescription)

    @Composable
    fun Md(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current, contentDescription: String? = null) =
        Draw(24.dp, modifier, tint, contentDescription)

    @Composable
    private fun Draw(size: Dp, modifier: Modifier, tint: Color, contentDescription: String?) {
        // ColorFilter.tint blends with SrcIn by default, so the glyph's own colours are replaced
        // by the tint while its shape and transparency stay; the theme's icon alpha then scales
        // the whole image.
        Image(
            painter = painterResource(drawable),
            contentDescription = contentDescription,
            modifier = modifier.size(size),
            alpha = GLUiTheme.alpha.icon,
            colorFilter = ColorFilter.tint(tint),
        )
    }

    /**
     * Returns the name, so logs and string templates show, for example, InfoCircle rather than an
     * object reference.
     */
    override fun toString() = name

    companion object {
        /**
         * byName compares against this name string, not the val name, so the two are kept equal
         * for callers that pass the val name.
         */
        val Add = Icon("Add", R.drawable.ic_add)
        val AlertTriangle = Icon("AlertTriangle", R.drawable.ic_alert_triangle)
        val Bank = Icon("Bank", R.drawable.ic_bank)
        val BookmarkFilled = Icon("BookmarkFilled", R.drawable.ic_bookmark_filled)
        val Calendar = Icon("Calendar", R.drawable.ic_calendar)
        val Card = Icon("Card", R.drawable.ic_card)
        val Celebrate = Icon("Celebrate", R.drawable.ic_celebrate)
        val Check = Icon("Check", R.drawable.ic_check)
        val CheckCircle = Icon("CheckCircle", R.drawable.ic_check_circle)
        val Checklist = Icon("Checklist", R.drawable.ic_checklist)
        val ChecklistFilled = Icon("ChecklistFilled", R.drawable.ic_checklist_filled)
        val Clock = Icon("Clock", R.drawable.ic_clock)
        val Cog = Icon("Cog", R.drawable.ic_cog)
        val ErrorCircle = Icon("ErrorCircle", R.drawable.ic_error_circle)
        val ExternalLinkFilled = Icon("ExternalLinkFilled", R.drawable.ic_external_link_filled)
        val Family = Icon("Family", R.drawable.ic_family)
        val Heart = Icon("Heart", R.drawable.ic_heart)
        val Home = Icon("Home", R.drawable.ic_home)
        val HomeFilled = Icon("HomeFilled", R.drawable.ic_home_filled)
        val InfoCircle = Icon("InfoCircle", R.drawable.ic_info_circle)
        val InfoCircleFilled = Icon("InfoCircleFilled", R.drawable.ic_info_circle_filled)
        val Location = Icon("Location", R.drawable.ic_location)
        val LocationFilled = Icon("LocationFilled", R.drawable.ic_location_filled)
        val MoneyStack = Icon("MoneyStack", R.drawable.ic_money_stack)
        val MoneyStackFilled = Icon("MoneyStackFilled", R.drawable.ic_money_stack_filled)
        val More = Icon("More", R.drawable.ic_more)
        val MoveMoney = Icon("MoveMoney", R.drawable.ic_move_money)
        val PiggyBank = Icon("PiggyBank", R.drawable.ic_piggy_bank)
        val Refresh = Icon("Refresh", R.drawable.ic_refresh)
        val Send = Icon("Send", R.drawable.ic_send)
        val Settings = Icon("Settings", R.drawable.ic_settings)
        val Sparkle = Icon("Sparkle", R.drawable.ic_sparkle)
        val SparkleFilled = Icon("SparkleFilled", R.drawable.ic_sparkle_filled)
        val X = Icon("X", R.drawable.ic_x)

        /**
         * byName searches only this list, so an icon added above but left out here can still be
         * drawn directly yet is never found by name.
         */
        private val all = listOf(Add, AlertTriangle, Bank, BookmarkFilled, Calendar, Card, Celebrate, Check, CheckCircle, Checklist, ChecklistFilled, Clock, Cog, ErrorCircle, ExternalLinkFilled, Family, Heart, Home, HomeFilled, InfoCircle, InfoCircleFilled, Location, LocationFilled, MoneyStack, MoneyStackFilled, More, MoveMoney, PiggyBank, Refresh, Send, Settings, Sparkle, SparkleFilled, X)

        /**
         * The icon whose name matches, ignoring case, dashes and underscores ("info-circle",
         * "INFO_CIRCLE" and "InfoCircle" are one icon); null for a name no icon has.
         */
        fun byName(name: String): Icon? {
            // For example "INFO_CIRCLE" becomes "infocircle", which equals "InfoCircle"
            // lowercased; an empty name gives an empty key and so null.
            val key = name.replace("-", "").replace("_", "").lowercase()
            // The names stay distinct when lowercased, so at most one icon can match; firstOrNull
            // returns null when none does.
            return all.firstOrNull { it.name.lowercase() == key }
        }
    }
}
