package me.greenlight.movemoney.v3.requestmoney

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootNavGraph

/** The request-money flow's navigation graph; its screens are the destinations of `NavGraphs.requestMoney`. */
@RootNavGraph
@NavGraph(route = "request_money")
annotation class RequestMoneyNavGraph(val start: Boolean = false)
