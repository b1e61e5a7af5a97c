/*
 * Builds the "More" screen from the widgets that NavigationConfig returns for the "More" tag: a
 * themed toolbar, an optional horizontal quick-action bar, a two-column grid of navigation
 * sections and an optional footer of notes. onActivityCreated runs the setup methods, and each one
 * finds its views through rootView, so onCreateView must have run first. setupMoreOptions reads
 * each section's expanded state from preferences, and onStop writes it back under the same keys.
 * Both use the section index and whether the user is logged in. The span lookup reads the same
 * adapter to decide which rows fill the full grid width.
 */
package com.banking.bankinglibrary.activities.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import navigation.ItemActionFactory
import navigation.NavigationActionHandler
import navigation.NavigationConfig

import app.more.navigation.MoreNavigationAdapter
import app.more.navigation.NoteWidgetAdapter
import app.more.navigation.QuickActionAdapter

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.analytics.IfsAppEvent
import com.banking.bankinglibrary.branding.BrandingPalette
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.JSON.navigation.MorePageNavigationSection
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.model.JSON.navigation.item.SectionItem
import com.banking.bankinglibrary.model.JSON.navigation.widget.NavigationListWidget
import com.banking.bankinglibrary.model.JSON.navigation.widget.NoteWidget
import com.banking.bankinglibrary.model.JSON.navigation.widget.QuickActionBarWidget
import com.banking.bankinglibrary.model.JSON.navigation.widget.Widget
import com.banking.bankinglibrary.utils.ColorConfig
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.ThemeStyle
import com.banking.bankinglibrary.utils.Utils

import base.BaseFragment2
import tracking.AnalyticsTracker
import data.BankingDataManager

class MoreOptionsFragment : BaseFragment2() {

    companion object {}

    /**
     * Assigned in setupMoreOptions and read again in onStop to save each group's expanded flag.
     */
    lateinit var moreOptionsRecyclerAdapter: MoreNavigationAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.more_option_fragment_ui_refresh, container, false)
        // Kept in rootView because every setup method looks up its views there.
        rootView = view
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each step works on its own views. The quick-action bar and the footer are only made
        // visible when their widgets yield something to show.
        setupToolbar()
        setupQuickActionBar()
        setupMoreOptions()
        setupFooter()
    }

    fun setupMoreOptions() {
        // buildNavigationSections puts runs of loose items into untitled sections and turns each
        // menu group into its own titled section.
        val sections = buildNavigationSections()
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.more_recycler_view)
        moreOptionsRecyclerAdapter = MoreNavigationAdapter(sections, true)

        // Restore each section's expanded state for the current login state
        for(index in moreOptionsRecyclerAdapter.getExpandableList().expandedGroupIndexes.indices)  {
            // For example, with the user logged in, section 0 reads "post_login_section_header_0".
            // A missing key defaults to true, so sections start expanded until a state has been
            // saved.
            moreOptionsRecyclerAdapter.getExpandableList().expandedGroupIndexes[index] = if(BankingDataManager.getInstance().isUserLoggedIn()) PreferenceUtils.getBoolean("post_login_section_header_$index", true)
            else PreferenceUtils.getBoolean("pre_login_section_header_$index", true)
        }
        // The layout manager gets the same adapter so that its span lookup can inspect row view
        // types and group sizes.
        recyclerView.layoutManager = createSectionLayoutManager(moreOptionsRecyclerAdapter)
        recyclerView.adapter = moreOptionsRecyclerAdapter
    }

    fun setupFooter() {
        val footerNavigationItems = NavigationConfig.findNavigationItemsWidgetForTag(Widget.Type.NOTE, "More") as List<NoteWidget>
        // The footer list is only made visible when at least one note widget exists for the "More"
        // tag. Otherwise its visibility is left as it is.
        if (footerNavigationItems.isNotEmpty()) {
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.more_footer_recycler_view)
            recyclerView.visibility = View.VISIBLE
            recyclerView.adapter = NoteWidgetAdapter(footerNavigationItems)
            recyclerView.layoutManager = LinearLayoutManager(activity)
        }
    }

    fun setupQuickActionBar() {
        // Returns early, leaving the bar untouched, when no quick-action bar widget exists. It
        // also returns early when the widget's item ids resolve to no items.
        val quickActionBarWidget = NavigationConfig.findWidgetsForTag(Widget.Type.QUICK_ACTION_BAR, "More") as QuickActionBarWidget? ?: return
        val quickActionItems = NavigationActionHandler.getItemsByIds(quickActionBarWidget.itemIds)
        if (quickActionItems.isNullOrEmpty()) return
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.quick_action_bar_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = QuickActionAdapter(quickActionItems)
        val layout = rootView.findViewById<LinearLayout>(R.id.quick_action_bar_horizontal_linear_layout)
        layout.setBackgroundColor(ThemeStyle.getToolbarColor())
        layout.visibility = View.VISIBLE
    }

    fun setupToolbar() {
        val toolbar = rootView.findViewById<Toolbar>(R.id.more_options_toolbar)
        toolbar.setBackgroundColor(ThemeStyle.getToolbarColor())
        val toolbarTitle = rootView.findViewById<TextView>(R.id.toolbar_title)
        // Weight 700 gives a bold title only when the new top-nav flag is on. The same flag
        // chooses the back icon's tint below.
        if (Utils.newTopnavBoldTitleEnabled()) {
            toolbarTitle.typeface = ThemeStyle.getTitleTypeface(700)
        }
        toolbarTitle.setTextColor(ThemeStyle.getToolbarTextColor())
        toolbarTitle.text = Utils.getStringForId(R.string.more_screen_title)
        toolbarTitle.contentDescription = Utils.getStringForId(R.string.more_screen_title)
        // When the screen is shown as a bottom-navigation tab, no back icon appears. Otherwise a
        // tinted back icon forwards a back press to the hosting activity. requireArguments throws
        // if the fragment was created without arguments.
        if (requireArguments().getBoolean("IS_BOTTOM_NAVIGATION_MENU_ITEM", false)) {
            toolbar.navigationIcon = null
        } else {
            if (Utils.newTopnavBoldTitleEnabled()) {
                toolbar.navigationIcon = ColorConfig.getTintedBackIcon(ThemeStyle.getToolbarTextColor())
            } else {
                toolbar.navigationIcon = ColorConfig.getTintedBackIcon(BrandingPalette.getSelectedTextColor())
            }
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        val profileImageView = rootView.findViewById<ImageView>(R.id.my_profile_more_screen_icon)
        // The profile icon is hidden unless a "Settings" or a "MySettings.Page" item can be found.
        if (NavigationActionHandler.findByFeatureId("Settings") == null && NavigationActionHandler.findByFeatureId("MySettings.Page") == null) {
            profileImageView.visibility = View.GONE
        } else {
            profileImageView.visibility = View.VISIBLE
            profileImageView.setColorFilter(ThemeStyle.getToolbarTextColor())
            // The "MySettings.Page" item takes precedence over "Settings" when present
            var profileItem = NavigationActionHandler.findByFeatureId("Settings")
            if (NavigationActionHandler.findByFeatureId("MySettings.Page") != null) {
                profileItem = NavigationActionHandler.findByFeatureId("MySettings.Page")
            }
            profileItem?.loadIcon(profileImageView)
            profileImageView.contentDescription = profileItem?.fetchLabel()
            // A click builds an action for the chosen item, using that item's launch mode and the
            // current navigation source, and hands it to NavigationActionHandler. The cast expects
            // the hosting activity to be an IFSActivityController.
            profileImageView.setOnClickListener {
                val activity = activity as IFSActivityController
                val builder = ItemActionFactory
                        .ActionBuilder(activity)
                        .item(profileItem)
                        .launchMode(NavigationActionHandler.launchModeFor(profileItem))
                        .source(Utils.getNavigationSource())
                        .build()
                NavigationActionHandler.launch(builder)
            }
        }
        val logoutImageView = rootView.findViewById<ImageView>(R.id.logout_icon)
        // Login state is read once, when the toolbar is set up. A tap records the logout analytics
        // event before asking the activity controller to log out.
        if (BankingDataManager.getInstance().isUserLoggedIn()) {
            logoutImageView.visibility = View.VISIBLE
            logoutImageView.contentDescription = Utils.getStringForId(R.string.logout_keyword)
            logoutImageView.setColorFilter(ThemeStyle.getToolbarTextColor())
            logoutImageView.setOnClickListener {
                AnalyticsTracker.trackEvent(IfsAppEvent.LOGOUT_FROM_ACTIONBAR)
                activityController().onLogout()
            }
        } else {
             logoutImageView.visibility = View.GONE
        }
    }

    fun createSectionLayoutManager(moreOptionsRecyclerAdapter: MoreNavigationAdapter): GridLayoutManager {
        // Two spans make the grid's full width. MoreOptionsSpanSizeLookup returns 2 for full-width
        // rows and 1 for half-width cells.
        val spanCount = 2
        val linearLayoutManager = GridLayoutManager(activity, spanCount)
        linearLayoutManager.setSpanSizeLookup(MoreOptionsSpanSizeLookup(moreOptionsRecyclerAdapter))
        return linearLayoutManager
    }

    /**
     * Walks the "More" navigation list in order. Each MENU_GROUP item closes the current run of
     * loose items and becomes a titled section holding its child items. For example, items [A, B,
     * G(C, D), E] give the sections ("", [A, B]), (G's label, [C, D]) and ("", [E]). Returns an
     * empty list when no navigation list widget exists.
     */
    fun buildNavigationSections(): List<MorePageNavigationSection> {
        val navigationSections = mutableListOf<MorePageNavigationSection>()
        val navigationWidgets = NavigationConfig.findWidgetsForTag(Widget.Type.NAVIGATION_LIST, "More") as NavigationListWidget?
        if (navigationWidgets != null) {
            val items = NavigationActionHandler.getItemsByIds(navigationWidgets.itemIds)
            var navItems = mutableListOf<Item>()
            for (item in items) {
                if (item.type == Item.Type.MENU_GROUP) {
                    // Skips the untitled section when it would be empty, as when a group comes
                    // first or two groups are adjacent.
                    if (navItems.size > 0) {
                        navigationSections.add(MorePageNavigationSection("", null, navItems))
                    }
                    navItems = mutableListOf()
                    val title = item.fetchLabel()
                    val iconUrl = item.iconUrl
                    // The cast expects every MENU_GROUP item to be a SectionItem.
                    val itemIds = (item as SectionItem).itemIds
                    val sectionItems = NavigationActionHandler.getItemsByIds(itemIds)
                    navigationSections.add(MorePageNavigationSection(title, iconUrl, sectionItems))
                } else {
                    navItems.add(item)
                }
            }
            // Adds the trailing run of loose items that follow the last group.
            if (navItems.size > 0) {
                navigationSections.add(MorePageNavigationSection("", null, navItems))
            }
        }
        return navigationSections
    }

    /**
     * Sets the width of each grid row. A row can take a single span only when the config asks for
     * two columns. In every other configuration every row spans both.
     */
    class MoreOptionsSpanSizeLookup(private val adapter: MoreNavigationAdapter) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            if (NavigationConfig.findNumberOfColumns() == NavigationListWidget.ColumnCount.TWO_COLUMN) {
                // Maps the flat adapter position to its group so that the group's title and item
                // count can be checked.
                val group = adapter.getExpandableList().getExpandableGroup(adapter.getExpandableList().getUnflattenedPosition(position))
                // View type 1 rows with an empty title or a single item, and view type 2 rows, span both columns
                if ((adapter.getItemViewType(position) == 1 &&
                                (group.title?.length == 0  || group.itemCount == 1) ||
                                adapter.getItemViewType(position) == 2)) {
                    // For example, a view type 1 row whose group is titled "Cards" and holds three
                    // items takes one span, while the same row for an untitled group takes two. A
                    // null title does not match the empty-title test.
                    return 2
                }
                return 1
            }
            return 2
        }
    }

    override fun onStop() {
        super.onStop()
        // Login state is checked at stop time, so the flags are saved under the keys for whichever
        // state is current then. setupMoreOptions reads these keys the next time the screen is
        // built.
        val expandedGroups = moreOptionsRecyclerAdapter.getExpandableList().expandedGroupIndexes
        for (index in expandedGroups.indices) {
            if (BankingDataManager.getInstance().isUserLoggedIn()) {
                PreferenceUtils.putBoolean(
                        "post_login_section_header_$index", expandedGroups[index])
            } else {
                PreferenceUtils.putBoolean("pre_login_section_header_$index", expandedGroups[index])
            }
        }
    }
}
