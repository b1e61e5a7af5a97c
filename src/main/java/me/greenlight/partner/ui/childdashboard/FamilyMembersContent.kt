/*
 * Shows one page per child in a horizontal pager, with a row of name tabs above it when there is
 * more than one child. The pager state holds the selection: a swipe or a tab tap changes its
 * current page, and a flow of that page reports the matching tab through onChildSelected. Each
 * page shows one of three things, chosen from the state flags: an error with retry, a loading
 * placeholder, or the current child's content. The tab row is a fixed, centered row when the tabs
 * fit the screen width and a scrollable row when they do not.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import me.greenlight.partner.ui.compose.components.error.LoadingError
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Title5
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.token.greenlightDarkColors

/**
 * Width of every tab label. SmartScrollableTabRow also multiplies it by the tab count to decide
 * whether the row must scroll.
 */
private val TabWidth = 100.dp

@Suppress("LongMethod")
@Composable
fun FamilyMembers(
    state: ChildDashboardState.FamilyMembers,
    navigateToReferralScreen: () -> Unit,
    onChildSelected: (ChildrenTab) -> Unit,
    onSendMoneyToChild: (childId: String) -> Unit,
    onTapLearnCard: (child: ChildData) -> Unit,
    onRetryLoadingLearnProfile: (id: Int) -> Unit,
    onRetryLoadingCurrentChild: (currentChildTab: ChildrenTab) -> Unit,
    onChoreToggled: (choreId: String, isChecked: Boolean) -> Unit,
    onRefresh: (refreshedChildTab: ChildrenTab) -> Unit,
    modifier: Modifier = Modifier
) {
    // The page count is the size of the tab list. rememberPagerState uses initialTabIndex only
    // when the pager state is first created.
    val pagerState = rememberPagerState(initialPage = state.initialTabIndex) { state.childrenTabs.items.size }
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page once at start and then on every change, so
        // onChildSelected also fires for the initial page, not only after a swipe.
        snapshotFlow { pagerState.currentPage }.collect { newIndex ->
            onChildSelected(state.childrenTabs.items[newIndex])
        }
    }

    // With a single child no tab row is drawn and only the pager remains.
    if (state.childrenTabs.items.size > 1) {
        val coroutineScope = rememberCoroutineScope()
        val onTabClick: (ChildrenTab) -> Unit = { tab ->
            coroutineScope.launch {
                // indexOf returns -1 for a tab not found by equality, and that case falls back to
                // page 0.
                val scrollToIndex = state.childrenTabs.items.indexOf(tab).takeIf { it != -1 } ?: 0
                // scrollToPage suspends, which is why it runs in the remembered scope. It jumps
                // without animation, and the page change then reaches onChildSelected through the
                // flow above.
                pagerState.scrollToPage(page = scrollToIndex)
            }
        }
        ChildrenTabs(
            tabs = state.childrenTabs,
            onTabClick = onTabClick,
            modifier = modifier
                .background(GLUiTheme.colors.screenSurface)
                .testTag(tag = "Tabs"),
            selectedIndex = pagerState.currentPage
        )
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier.background(GLUiTheme.colors.screenSurface)
    ) { childPosition ->
        when {
            // The error case is checked first, so it wins over both loading and content. Retry
            // passes the tab of the page now showing.
            state.errorLoadingCurrentChild -> {
                LoadingError {
                    onRetryLoadingCurrentChild(state.childrenTabs.items[pagerState.currentPage])
                }
            }

            // A null currentChild with no error is shown as the loading placeholder.
            state.currentChild == null -> {
                ChildDashboardLoading(Modifier, false)
            }

            else -> {
                // The page content is built from state.currentChild and the pager's current page,
                // not from childPosition. Refresh therefore reports the tab of the page now
                // showing.
                val currentChildTab = state.childrenTabs.items[pagerState.currentPage]

                ChildTabContent(
                    child = state.currentChild,
                    isRefreshing = state.refreshing,
                    showInviteFriends = state.showReferral,
                    navigateToReferralScreen = navigateToReferralScreen,
                    onRefresh = { onRefresh(currentChildTab) },
                    onRetryLoadingLearnProfile = onRetryLoadingLearnProfile,
                    onTapSendMoneyToChild = { onSendMoneyToChild(state.currentChild.id.toString()) },
                    onChoreToggled = onChoreToggled,
                    onTapLearnCard = onTapLearnCard
                )
            }
        }
    }
}

/**
 * The previews render the loading and error views in light and dark themes, outside the pager.
 */
@Composable
@Preview(showBackground = true)
@ExcludeFromGeneratedCoverageReport
private fun FamilyMembersLoadingPreview() {
    GLUiTheme {
        ChildDashboardLoading()
    }
}

@Composable
@Preview(showBackground = true)
@ExcludeFromGeneratedCoverageReport
private fun FamilyMembersLoadingDarkPreview() {
    GLUiTheme(greenlightDarkColors()) {
        ChildDashboardLoading()
    }
}

@Composable
@Preview(showBackground = true)
@ExcludeFromGeneratedCoverageReport
private fun FamilyMembersChildErrorPreview() {
    GLUiTheme {
        LoadingError {}
    }
}

@Composable
@Preview(showBackground = true)
@ExcludeFromGeneratedCoverageReport
private fun FamilyMembersChildErrorDarkPreview() {
    GLUiTheme(greenlightDarkColors()) {
        LoadingError {}
    }
}

@Composable
private fun ChildrenTabs(
    tabs: Tabs,
    onTabClick: (tab: ChildrenTab) -> Unit,
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0
) {
    SmartScrollableTabRow(
        tabCount = tabs.items.size,
        selectedIndex = selectedIndex,
        modifier = modifier
    ) {
        // Each tab is compared by index with selectedIndex, and a click reports the tab object
        // rather than its index.
        tabs.items.forEachIndexed { index, tab ->
            val isSelected = index == selectedIndex

            Tab(selected = isSelected, onClick = { onTabClick.invoke(tab) }) {
                // Both text styles use the same padding, fixed width and single ellipsized line,
                // so selecting a tab changes only the text style, not the tab's size.
                if (isSelected) {
                    SelectedTabText(name = tab.name)
                } else {
                    UnselectedTabText(name = tab.name)
                }
            }
        }
    }
}

@Composable
@Suppress("MagicNumber")
internal fun SelectedTabText(name: String) {
    Element.Text.Title5(
        text = name,
        modifier = Modifier
            .padding(horizontal = GLUiTheme.spacing.sm, vertical = GLUiTheme.spacing.md)
            .width(TabWidth),
        lineLimit = 1,
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.Center
    )
}

@Composable
@Suppress("MagicNumber")
internal fun UnselectedTabText(name: String) {
    Element.Text.Body2(
        text = name,
        modifier = Modifier
            .padding(horizontal = GLUiTheme.spacing.sm, vertical = GLUiTheme.spacing.md)
            .width(TabWidth),
        lineLimit = 1,
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.Center
    )
}

@Suppress("MagicNumber")
// TabRow can't center tabs that don't fit on the screen.
// We fall back to ScrollableTabRow when the tabs are wider than the screen.
@Composable
private fun SmartScrollableTabRow(
    tabCount: Int,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The screen width is in dp, the same unit as the tab width, so the two values can be compared
    // directly.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Only TabWidth per tab is counted here; the text padding is not included. Example: 3 tabs
    // give 300dp, and on a 360dp screen 360 > 300 selects TabRow.
    val tabsWidth = TabWidth * tabCount

    // The indicator is drawn only when selectedIndex falls inside the measured tab positions. This
    // avoids indexing past the list when the index exceeds the number of tabs.
    val indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        if (selectedIndex < tabPositions.size) {
            // tabIndicatorOffset is a member extension of TabRowDefaults.
            with(TabRowDefaults) { Indicator(
                modifier = Modifier
                    .tabIndicatorOffset(tabPositions[selectedIndex])
                    .padding(horizontal = GLUiTheme.spacing.md),
                color = GLUiTheme.colors.tertiary
            ) }
        }
    }

    // Equal widths take the scrollable branch. Example: 4 tabs give 400dp, so a 360dp screen also
    // uses ScrollableTabRow.
    if (screenWidth > tabsWidth) {
        TabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier,
            containerColor = GLUiTheme.colors.screenSurface,
            indicator = indicator,
            tabs = content
        )
    } else {
        // With edgePadding at 0dp the first tab starts flush with the row's edge, with no leading
        // inset.
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier,
            containerColor = GLUiTheme.colors.screenSurface,
            indicator = indicator,
            edgePadding = 0.dp,
            tabs = content
        )
    }
}
