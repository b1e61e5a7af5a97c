package me.greenlight.movemoney.v2.addmoney

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootNavGraph

/** The add-money flow's navigation graph; its screens are the destinations of `NavGraphs.addMoney`. */
@RootNavGraph
@NavGraph(route = "add_money")
annotation class AddMoneyNavGraph(val start: Boolean = false)
