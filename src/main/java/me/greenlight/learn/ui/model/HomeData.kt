package me.greenlight.learn.ui.model

/**
 * The rows of the learn home list.
 */
sealed class HomeData {
    data class SubjectList(
        val items: List<SubjectItem>,
        val isLoadingNextPage: Boolean
    ) : HomeData()
}
