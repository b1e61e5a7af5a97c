package com.banking.bankinglibrary.model.JSON.navigation

import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import expandablemodel.ExpandableGroup

/** A section of the More screen: a menu group's title and icon over its items ("" and none for loose items). */
class MorePageNavigationSection(title: String, iconUrl: String?, items: List<Item>) : ExpandableGroup<Item>(title, iconUrl, items)
