package me.greenlight.movemoney.v3.requestreview

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootNavGraph

/** The request-review flow's navigation graph; its screens are the destinations of `NavGraphs.requestReview`. */
@RootNavGraph
@NavGraph(route = "request_review")
annotation class RequestReviewNavGraph(val start: Boolean = false)
